package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of fragment_recent_project.xml (no binding generator in this build). */
public final class FragmentRecentProjectBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final EpoxyRecyclerView rcvList;
  @NonNull public final TextView select;
  @NonNull public final CompoundButton selectAll;
  @NonNull public final View delete;
  @NonNull public final View layoutMenu;
  @NonNull public final View layoutDeleted;
  @NonNull public final View tvActionUpgradeProButton;
  @NonNull public final TextView tvUpgradePro;

  public FragmentRecentProjectBinding(@NonNull ConstraintLayout rootView, @NonNull EpoxyRecyclerView rcvList,
      @NonNull TextView select, @NonNull CompoundButton selectAll, @NonNull View delete, @NonNull View layoutMenu,
      @NonNull View layoutDeleted, @NonNull View tvActionUpgradeProButton, @NonNull TextView tvUpgradePro) {
    this.rootView = rootView;
    this.rcvList = rcvList;
    this.select = select;
    this.selectAll = selectAll;
    this.delete = delete;
    this.layoutMenu = layoutMenu;
    this.layoutDeleted = layoutDeleted;
    this.tvActionUpgradeProButton = tvActionUpgradeProButton;
    this.tvUpgradePro = tvUpgradePro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recent_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentProjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcv_list;
      EpoxyRecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) break missingId;
      id = R.id.select;
      TextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) break missingId;
      id = R.id.select_all;
      CompoundButton selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) break missingId;
      id = R.id.delete;
      View delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) break missingId;
      id = R.id.layout_menu;
      View layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) break missingId;
      id = R.id.layout_deleted;
      View layoutDeleted = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleted == null) break missingId;
      id = R.id.tv_action_upgrade_pro_button;
      View tvActionUpgradeProButton = ViewBindings.findChildViewById(rootView, id);
      if (tvActionUpgradeProButton == null) break missingId;
      id = R.id.tv_upgrade_pro;
      TextView tvUpgradePro = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradePro == null) break missingId;
      return new FragmentRecentProjectBinding((ConstraintLayout) rootView, rcvList, select, selectAll, delete,
          layoutMenu, layoutDeleted, tvActionUpgradeProButton, tvUpgradePro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
