/*
 * Bundles the removing-background screen's preview image, cancel label and message text with their
 * root layout. Only a constructor exists: it takes views that were already resolved and stores
 * them without checks, and getRoot returns the ConstraintLayout they sit in.
 */
package ixvelio.app.magiccut.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** activity_removing_background; ViewBindingInflater(activity, 4) looks the views up. */
public final class ActivityRemovingBackgroundBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ImageView lottieScanPreview;
  public final TextView tvCancel;
  public final TextView tvMessage;

  public ActivityRemovingBackgroundBinding(ConstraintLayout rootView, ImageView lottieScanPreview,
      TextView tvCancel, TextView tvMessage) {
    this.rootView = rootView;
    this.lottieScanPreview = lottieScanPreview;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
