package ixvelio.app.magiccut.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ixvelio.app.magiccut.customview.UnlockProBannerView;

/** Hand-written view binding of view_unlock_pro_banner.xml (merged into UnlockProBannerView) (no binding generator in this build). */
public final class UnlockProBannerBinding implements ViewBinding {
  @NonNull private final UnlockProBannerView rootView;
  @NonNull public final FrameLayout bottomView;
  @NonNull public final ImageView ivIcon;
  @NonNull public final TextView tvBody;
  @NonNull public final TextView tvSale;
  @NonNull public final TextView tvTitle;

  public UnlockProBannerBinding(@NonNull UnlockProBannerView rootView, @NonNull FrameLayout bottomView, @NonNull ImageView ivIcon, @NonNull TextView tvBody, @NonNull TextView tvSale, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivIcon = ivIcon;
    this.tvBody = tvBody;
    this.tvSale = tvSale;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public UnlockProBannerView getRoot() {
    return rootView;
  }
}
