/*
 * Binds the recent-projects screen: the project list, selection controls, delete and menu views,
 * and the upgrade prompt. inflate creates the layout and hands it to bind, which runs the private
 * constructor. The constructor looks each view up in field order through find, which throws on the
 * first missing id, so a returned binding has every field set.
 */
package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import ixvelio.app.magiccut.R;

public final class FragmentRecentProjectBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final EpoxyRecyclerView rcvList;
  public final TextView select;
  public final CompoundButton selectAll;
  public final View delete;
  public final View layoutMenu;
  public final View layoutDeleted;
  public final View tvActionUpgradeProButton;
  public final TextView tvUpgradePro;

  private FragmentRecentProjectBinding(View root) {
    // The cast comes before any lookup, so a wrong root type fails with a ClassCastException
    // before any missing view is reported.
    rootView = (ConstraintLayout) root;
    rcvList = find(root, R.id.rcv_list);
    select = find(root, R.id.select);
    selectAll = find(root, R.id.select_all);
    delete = find(root, R.id.delete);
    layoutMenu = find(root, R.id.layout_menu);
    layoutDeleted = find(root, R.id.layout_deleted);
    tvActionUpgradeProButton = find(root, R.id.tv_action_upgrade_pro_button);
    tvUpgradePro = find(root, R.id.tv_upgrade_pro);
  }

  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentRecentProjectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching builds the layout params from parent, yet returns
    // the layout root rather than parent. Attachment is done by hand next, so when attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_recent_project, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentRecentProjectBinding bind(View root) {
    return new FragmentRecentProjectBinding(root);
  }
}
