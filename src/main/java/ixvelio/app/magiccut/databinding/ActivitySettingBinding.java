/*
 * Holds the settings screen's views, from the back button and premium banner to the rows for
 * links, rating, sharing and the watermark switch, with the root layout. The constructor is the
 * only way to build it, so views are found elsewhere and passed in the declared order. Every
 * reference is marked @NonNull, and getRoot returns the ConstraintLayout that the host attaches.
 */
package ixvelio.app.magiccut.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.switchmaterial.SwitchMaterial;
import ixvelio.app.magiccut.customview.UnlockProBannerView;

/** Hand-written view binding of activity_setting.xml (built by app.dialogs.ViewBindingInflater index 5) (no binding generator in this build). */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final UnlockProBannerView bannerUnlockPro;
  @NonNull public final ImageButton ibBack;
  @NonNull public final TextView imBrand;
  @NonNull public final LinearLayout layoutFeedback;
  @NonNull public final LinearLayout layoutPremiumPlan;
  /**
   * Typed as plain View, so the constructor accepts any kind of view for this slot.
   */
  @NonNull public final View layoutPremiumPlanDivider;
  @NonNull public final LinearLayout layoutPrivacyPolicy;
  @NonNull public final LinearLayout layoutPrivacySettings;
  @NonNull public final LinearLayout layoutRate;
  @NonNull public final LinearLayout layoutShare;
  @NonNull public final LinearLayout layoutToS;
  @NonNull public final LinearLayout layoutWatermark;
  /**
   * A SwitchMaterial, so callers can read and set its checked state through this field directly.
   */
  @NonNull public final SwitchMaterial switchWatermark;
  @NonNull public final TextView tvAppVersion;
  @NonNull public final TextView tvProTitle;

  /**
   * Eight LinearLayout and three TextView parameters sit side by side here, so a swapped pair
   * still compiles and silently wires the wrong row. Keep the declared order.
   */
  public ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull UnlockProBannerView bannerUnlockPro, @NonNull ImageButton ibBack, @NonNull TextView imBrand, @NonNull LinearLayout layoutFeedback, @NonNull LinearLayout layoutPremiumPlan, @NonNull View layoutPremiumPlanDivider, @NonNull LinearLayout layoutPrivacyPolicy, @NonNull LinearLayout layoutPrivacySettings, @NonNull LinearLayout layoutRate, @NonNull LinearLayout layoutShare, @NonNull LinearLayout layoutToS, @NonNull LinearLayout layoutWatermark, @NonNull SwitchMaterial switchWatermark, @NonNull TextView tvAppVersion, @NonNull TextView tvProTitle) {
    this.rootView = rootView;
    this.bannerUnlockPro = bannerUnlockPro;
    this.ibBack = ibBack;
    this.imBrand = imBrand;
    this.layoutFeedback = layoutFeedback;
    this.layoutPremiumPlan = layoutPremiumPlan;
    this.layoutPremiumPlanDivider = layoutPremiumPlanDivider;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutPrivacySettings = layoutPrivacySettings;
    this.layoutRate = layoutRate;
    this.layoutShare = layoutShare;
    this.layoutToS = layoutToS;
    this.layoutWatermark = layoutWatermark;
    this.switchWatermark = switchWatermark;
    this.tvAppVersion = tvAppVersion;
    this.tvProTitle = tvProTitle;
  }

  /**
   * Returns the same root instance the constructor stored, which is never replaced after
   * construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
