package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of editor_sub_menu_shadow.xml. */
public final class EditorSubMenuShadowBinding implements ViewBinding {
  @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull public final android.widget.ImageView icShadowBelow;
  @NonNull public final android.widget.ImageView icShadowBelowLeft;
  @NonNull public final android.widget.ImageView icShadowBelowRight;
  @NonNull public final android.widget.ImageView icShadowRight;
  @NonNull public final com.airbnb.epoxy.EpoxyRecyclerView rvColor;
  @NonNull public final androidx.core.widget.NestedScrollView scroller;
  @NonNull public final com.google.android.material.slider.Slider sliderBlur;
  @NonNull public final ixvelio.app.magiccut.customview.slider.MiddleSlider sliderDirection;
  @NonNull public final com.google.android.material.slider.Slider sliderDistance;
  @NonNull public final com.google.android.material.slider.Slider sliderIntensity;
  @NonNull public final ixvelio.app.magiccut.databinding.EditorSubMenuTopBinding viewTop;

  public EditorSubMenuShadowBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView icShadowBelow, @NonNull android.widget.ImageView icShadowBelowLeft, @NonNull android.widget.ImageView icShadowBelowRight, @NonNull android.widget.ImageView icShadowRight, @NonNull com.airbnb.epoxy.EpoxyRecyclerView rvColor, @NonNull androidx.core.widget.NestedScrollView scroller, @NonNull com.google.android.material.slider.Slider sliderBlur, @NonNull ixvelio.app.magiccut.customview.slider.MiddleSlider sliderDirection, @NonNull com.google.android.material.slider.Slider sliderDistance, @NonNull com.google.android.material.slider.Slider sliderIntensity, @NonNull ixvelio.app.magiccut.databinding.EditorSubMenuTopBinding viewTop) {
    this.rootView = rootView;
    this.icShadowBelow = icShadowBelow;
    this.icShadowBelowLeft = icShadowBelowLeft;
    this.icShadowBelowRight = icShadowBelowRight;
    this.icShadowRight = icShadowRight;
    this.rvColor = rvColor;
    this.scroller = scroller;
    this.sliderBlur = sliderBlur;
    this.sliderDirection = sliderDirection;
    this.sliderDistance = sliderDistance;
    this.sliderIntensity = sliderIntensity;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorSubMenuShadowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_shadow_below;
      android.widget.ImageView icShadowBelow = ViewBindings.findChildViewById(rootView, id);
      if (icShadowBelow == null) break missingId;
      id = R.id.ic_shadow_below_left;
      android.widget.ImageView icShadowBelowLeft = ViewBindings.findChildViewById(rootView, id);
      if (icShadowBelowLeft == null) break missingId;
      id = R.id.ic_shadow_below_right;
      android.widget.ImageView icShadowBelowRight = ViewBindings.findChildViewById(rootView, id);
      if (icShadowBelowRight == null) break missingId;
      id = R.id.ic_shadow_right;
      android.widget.ImageView icShadowRight = ViewBindings.findChildViewById(rootView, id);
      if (icShadowRight == null) break missingId;
      id = R.id.rv_color;
      com.airbnb.epoxy.EpoxyRecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) break missingId;
      id = R.id.scroller;
      androidx.core.widget.NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) break missingId;
      id = R.id.slider_blur;
      com.google.android.material.slider.Slider sliderBlur = ViewBindings.findChildViewById(rootView, id);
      if (sliderBlur == null) break missingId;
      id = R.id.slider_direction;
      ixvelio.app.magiccut.customview.slider.MiddleSlider sliderDirection = ViewBindings.findChildViewById(rootView, id);
      if (sliderDirection == null) break missingId;
      id = R.id.slider_distance;
      com.google.android.material.slider.Slider sliderDistance = ViewBindings.findChildViewById(rootView, id);
      if (sliderDistance == null) break missingId;
      id = R.id.slider_intensity;
      com.google.android.material.slider.Slider sliderIntensity = ViewBindings.findChildViewById(rootView, id);
      if (sliderIntensity == null) break missingId;
      id = R.id.view_top;
      View viewTopView = ViewBindings.findChildViewById(rootView, id);
      if (viewTopView == null) break missingId;
      ixvelio.app.magiccut.databinding.EditorSubMenuTopBinding viewTop = ixvelio.app.magiccut.databinding.EditorSubMenuTopBinding.bind(viewTopView);
      return new EditorSubMenuShadowBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, icShadowBelow, icShadowBelowLeft, icShadowBelowRight, icShadowRight, rvColor, scroller, sliderBlur, sliderDirection, sliderDistance, sliderIntensity, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
