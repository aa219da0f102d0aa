package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import ixvelio.app.magiccut.R;

/** Binding of activity_home (the home screen); stubTutorial inflates layout_home_tutorial. */
public final class HomeBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageButton ibMenu;
  @NonNull public final TextView imgLogo;
  @NonNull public final ImageView ivProBadgeSetting;
  @NonNull public final EpoxyRecyclerView rcvHomeService;
  @NonNull public final ViewStub stubTutorial;
  @NonNull public final Toolbar toolbar;
  @NonNull public final ExtendedFloatingActionButton vAddPhoto;

  public HomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ibMenu,
      @NonNull TextView imgLogo, @NonNull ImageView ivProBadgeSetting,
      @NonNull EpoxyRecyclerView rcvHomeService, @NonNull ViewStub stubTutorial,
      @NonNull Toolbar toolbar, @NonNull ExtendedFloatingActionButton vAddPhoto) {
    this.rootView = rootView;
    this.ibMenu = ibMenu;
    this.imgLogo = imgLogo;
    this.ivProBadgeSetting = ivProBadgeSetting;
    this.rcvHomeService = rcvHomeService;
    this.stubTutorial = stubTutorial;
    this.toolbar = toolbar;
    this.vAddPhoto = vAddPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ibMenu;
      ImageButton ibMenu = ViewBindings.findChildViewById(rootView, id);
      if (ibMenu == null) break missingId;
      id = R.id.imgLogo;
      TextView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) break missingId;
      id = R.id.ivProBadgeSetting;
      ImageView ivProBadgeSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivProBadgeSetting == null) break missingId;
      id = R.id.rcv_home_service;
      EpoxyRecyclerView rcvHomeService = ViewBindings.findChildViewById(rootView, id);
      if (rcvHomeService == null) break missingId;
      id = R.id.stubTutorial;
      ViewStub stubTutorial = ViewBindings.findChildViewById(rootView, id);
      if (stubTutorial == null) break missingId;
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) break missingId;
      id = R.id.vAddPhoto;
      ExtendedFloatingActionButton vAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vAddPhoto == null) break missingId;
      return new HomeBinding((ConstraintLayout) rootView, ibMenu, imgLogo, ivProBadgeSetting,
          rcvHomeService, stubTutorial, toolbar, vAddPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
