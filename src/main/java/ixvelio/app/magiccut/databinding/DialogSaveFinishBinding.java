/*
 * Holds the save-finished dialog's views: an ad container, a banner, close and home buttons, the
 * result image with its size text, and share and new-project rows. The root is a LinearLayout
 * rather than a ConstraintLayout. The constructor stores views found elsewhere, and getRoot
 * returns that root for display.
 */
package ixvelio.app.magiccut.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogSaveFinishBinding implements ViewBinding {
  private final LinearLayout rootView;
  /**
   * A FrameLayout, so any view can be added into it as a child.
   */
  public final FrameLayout adView;
  public final ImageView banner;
  public final ImageView btnClose;
  public final ImageView btnHome;
  public final ShapeableImageView imgResult;
  public final TextView tvOutputSize;
  /**
   * Typed as LinearLayout despite its prefix, so text cannot be set on it through this field.
   */
  public final LinearLayout tvShare;
  public final LinearLayout vNew;
  public final View viewDivider;

  /**
   * btnClose, btnHome and banner are all ImageView, and tvShare and vNew are both LinearLayout, so
   * swapped arguments compile unnoticed.
   */
  public DialogSaveFinishBinding(LinearLayout rootView, FrameLayout adView, ImageView banner, ImageView btnClose, ImageView btnHome, ShapeableImageView imgResult, TextView tvOutputSize, LinearLayout tvShare, LinearLayout vNew, View viewDivider) {
    this.rootView = rootView;
    this.adView = adView;
    this.banner = banner;
    this.btnClose = btnClose;
    this.btnHome = btnHome;
    this.imgResult = imgResult;
    this.tvOutputSize = tvOutputSize;
    this.tvShare = tvShare;
    this.vNew = vNew;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the LinearLayout root, so callers get LinearLayout methods without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
