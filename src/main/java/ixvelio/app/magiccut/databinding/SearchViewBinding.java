/*
 * Holds the template search screen's views together with its root: back arrow, menu button, pro
 * badge, service list and toolbar. All are set once by the caller.
 */
package ixvelio.app.magiccut.databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;

/** activity_home_template; HomeTemplateFragment looks the views up. */
public final class SearchViewBinding implements ViewBinding {
  /**
   * Always 0, because it is a final field with an initializer that the constructor does not touch.
   */
  public final int layoutType = 0;
  /**
   * Public here, unlike the other bindings, so callers can read it directly as well as through
   * getRoot.
   */
  public final ConstraintLayout rootView;
  public final ImageView back;
  public final ImageButton ibMenu;
  public final ImageView ivProBadgeSetting;
  public final EpoxyRecyclerView rcvHomeService;
  public final Toolbar toolbar;

  public SearchViewBinding(ConstraintLayout rootView, ImageView back, ImageButton ibMenu,
      ImageView ivProBadgeSetting, EpoxyRecyclerView rcvHomeService, Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.ibMenu = ibMenu;
    this.ivProBadgeSetting = ivProBadgeSetting;
    this.rcvHomeService = rcvHomeService;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
