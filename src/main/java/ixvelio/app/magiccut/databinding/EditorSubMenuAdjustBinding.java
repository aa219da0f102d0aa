package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of editor_sub_menu_adjust.xml. */
public final class EditorSubMenuAdjustBinding implements ViewBinding {
  @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull public final com.google.android.material.slider.Slider sliderBrightness;
  @NonNull public final com.google.android.material.slider.Slider sliderContrast;
  @NonNull public final com.google.android.material.slider.Slider sliderSaturation;
  @NonNull public final com.google.android.material.slider.Slider sliderWarmth;
  @NonNull public final ixvelio.app.magiccut.databinding.EditorSubMenuTopBinding viewTop;

  public EditorSubMenuAdjustBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.slider.Slider sliderBrightness, @NonNull com.google.android.material.slider.Slider sliderContrast, @NonNull com.google.android.material.slider.Slider sliderSaturation, @NonNull com.google.android.material.slider.Slider sliderWarmth, @NonNull ixvelio.app.magiccut.databinding.EditorSubMenuTopBinding viewTop) {
    this.rootView = rootView;
    this.sliderBrightness = sliderBrightness;
    this.sliderContrast = sliderContrast;
    this.sliderSaturation = sliderSaturation;
    this.sliderWarmth = sliderWarmth;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorSubMenuAdjustBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.slider_brightness;
      com.google.android.material.slider.Slider sliderBrightness = ViewBindings.findChildViewById(rootView, id);
      if (sliderBrightness == null) break missingId;
      id = R.id.slider_contrast;
      com.google.android.material.slider.Slider sliderContrast = ViewBindings.findChildViewById(rootView, id);
      if (sliderContrast == null) break missingId;
      id = R.id.slider_saturation;
      com.google.android.material.slider.Slider sliderSaturation = ViewBindings.findChildViewById(rootView, id);
      if (sliderSaturation == null) break missingId;
      id = R.id.slider_warmth;
      com.google.android.material.slider.Slider sliderWarmth = ViewBindings.findChildViewById(rootView, id);
      if (sliderWarmth == null) break missingId;
      id = R.id.view_top;
      View viewTopView = ViewBindings.findChildViewById(rootView, id);
      if (viewTopView == null) break missingId;
      ixvelio.app.magiccut.databinding.EditorSubMenuTopBinding viewTop = ixvelio.app.magiccut.databinding.EditorSubMenuTopBinding.bind(viewTopView);
      return new EditorSubMenuAdjustBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, sliderBrightness, sliderContrast, sliderSaturation, sliderWarmth, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
