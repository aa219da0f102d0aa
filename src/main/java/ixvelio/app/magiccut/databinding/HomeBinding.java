/*
 * Gathers the home screen's views into fixed fields handed in by the caller: menu button, logo
 * text, pro badge, service list, a tutorial ViewStub, toolbar and the add-photo button. The class
 * itself does no lookup or null check.
 */
package ixvelio.app.magiccut.databinding;

import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** activity_home; HomeFragment looks the views up. */
public final class HomeBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ImageButton ibMenu;
  /**
   * A TextView despite its name, so it carries text rather than an image.
   */
  public final TextView imgLogo;
  public final ImageView ivProBadgeSetting;
  public final EpoxyRecyclerView rcvHomeService;
  /**
   * Holds the stub itself. Once the stub is inflated it removes itself from the hierarchy, so this
   * field no longer points at the shown content.
   */
  public final ViewStub stubTutorial;
  public final Toolbar toolbar;
  public final ExtendedFloatingActionButton vAddPhoto;

  public HomeBinding(ConstraintLayout rootView, ImageButton ibMenu, TextView imgLogo,
      ImageView ivProBadgeSetting, EpoxyRecyclerView rcvHomeService, ViewStub stubTutorial,
      Toolbar toolbar, ExtendedFloatingActionButton vAddPhoto) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
