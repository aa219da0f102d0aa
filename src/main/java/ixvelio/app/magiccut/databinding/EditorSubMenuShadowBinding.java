/*
 * Groups the shadow sub-menu's views: four direction icons, a colour list in a scroller, blur,
 * distance and intensity sliders, a direction slider, and the shared top bar. All fields are set
 * once through the constructor, which checks nothing, and getRoot returns the enclosing
 * ConstraintLayout.
 */
package ixvelio.app.magiccut.databinding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;
import ixvelio.app.magiccut.customview.slider.MiddleSlider;

/** Hand-written view binding of editor_sub_menu_shadow.xml. */
public final class EditorSubMenuShadowBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ImageView icShadowBelow;
  public final ImageView icShadowBelowLeft;
  public final ImageView icShadowBelowRight;
  public final ImageView icShadowRight;
  public final EpoxyRecyclerView rvColor;
  public final NestedScrollView scroller;
  public final Slider sliderBlur;
  /**
   * Declared as MiddleSlider while the other three sliders are material Slider, so callers get the
   * MiddleSlider type for this one.
   */
  public final MiddleSlider sliderDirection;
  public final Slider sliderDistance;
  public final Slider sliderIntensity;
  public final EditorSubMenuTopBinding viewTop;

  /**
   * Parameter order matches field order. The four ImageView icons share one type and the Slider
   * arguments share another, so swapping two of them compiles silently.
   */
  public EditorSubMenuShadowBinding(ConstraintLayout rootView, ImageView icShadowBelow, ImageView icShadowBelowLeft, ImageView icShadowBelowRight, ImageView icShadowRight, EpoxyRecyclerView rvColor, NestedScrollView scroller, Slider sliderBlur, MiddleSlider sliderDirection, Slider sliderDistance, Slider sliderIntensity, EditorSubMenuTopBinding viewTop) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
