package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import ixvelio.app.magiccut.R;

/** Binding of activity_home_template (the cut-out template screen). */
public final class SearchViewBinding implements ViewBinding {
  /** The layout kind; this binding has one layout, kind 0. */
  public final int layoutType = 0;
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final ImageView back;
  @NonNull public final ImageButton ibMenu;
  @NonNull public final ImageView ivProBadgeSetting;
  @NonNull public final EpoxyRecyclerView rcvHomeService;
  @NonNull public final Toolbar toolbar;

  public SearchViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageButton ibMenu, @NonNull ImageView ivProBadgeSetting,
      @NonNull EpoxyRecyclerView rcvHomeService, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.ibMenu = ibMenu;
    this.ivProBadgeSetting = ivProBadgeSetting;
    this.rcvHomeService = rcvHomeService;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) break missingId;
      id = R.id.ibMenu;
      ImageButton ibMenu = ViewBindings.findChildViewById(rootView, id);
      if (ibMenu == null) break missingId;
      id = R.id.ivProBadgeSetting;
      ImageView ivProBadgeSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivProBadgeSetting == null) break missingId;
      id = R.id.rcv_home_service;
      EpoxyRecyclerView rcvHomeService = ViewBindings.findChildViewById(rootView, id);
      if (rcvHomeService == null) break missingId;
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) break missingId;
      return new SearchViewBinding((ConstraintLayout) rootView, back, ibMenu, ivProBadgeSetting,
          rcvHomeService, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
