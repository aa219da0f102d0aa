package ixvelio.app.magiccut.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Hand-written view binding of dialog_save_finish.xml. app.dialogs.ViewBindingInflater(activity, 0) builds it. */
public final class DialogSaveFinishBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.FrameLayout adView;
  @NonNull public final android.widget.ImageView banner;
  @NonNull public final android.widget.ImageView btnClose;
  @NonNull public final android.widget.ImageView btnHome;
  @NonNull public final com.google.android.material.imageview.ShapeableImageView imgResult;
  @NonNull public final android.widget.TextView tvOutputSize;
  @NonNull public final android.widget.LinearLayout tvShare;
  @NonNull public final android.widget.LinearLayout vNew;
  @NonNull public final android.view.View viewDivider;

  public DialogSaveFinishBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.FrameLayout adView, @NonNull android.widget.ImageView banner, @NonNull android.widget.ImageView btnClose, @NonNull android.widget.ImageView btnHome, @NonNull com.google.android.material.imageview.ShapeableImageView imgResult, @NonNull android.widget.TextView tvOutputSize, @NonNull android.widget.LinearLayout tvShare, @NonNull android.widget.LinearLayout vNew, @NonNull android.view.View viewDivider) {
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

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }
}
