/*
 * Binds the adjustment sub-menu, which has four sliders and the shared top bar, each found by id
 * under the given root. bind walks the ids in a fixed order, stops at the first one missing and
 * reports it by resource name. The top bar view is then bound through
 * EditorSubMenuTopBinding.bind, so its own children must be present too.
 */
package ixvelio.app.magiccut.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.Slider;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of editor_sub_menu_adjust.xml. */
public final class EditorSubMenuAdjustBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final Slider sliderBrightness;
  public final Slider sliderContrast;
  public final Slider sliderSaturation;
  public final Slider sliderWarmth;
  public final EditorSubMenuTopBinding viewTop;

  public EditorSubMenuAdjustBinding(ConstraintLayout rootView, Slider sliderBrightness, Slider sliderContrast, Slider sliderSaturation, Slider sliderWarmth, EditorSubMenuTopBinding viewTop) {
    this.rootView = rootView;
    this.sliderBrightness = sliderBrightness;
    this.sliderContrast = sliderContrast;
    this.sliderSaturation = sliderSaturation;
    this.sliderWarmth = sliderWarmth;
    this.viewTop = viewTop;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EditorSubMenuAdjustBinding bind(View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this labelled block lets the throw
    // below name exactly the view that was not found. For example, with slider_contrast absent, id
    // is slider_contrast when the break happens.
    missingId: {
      id = R.id.slider_brightness;
      Slider sliderBrightness = ViewBindings.findChildViewById(rootView, id);
      if (sliderBrightness == null) break missingId;
      id = R.id.slider_contrast;
      Slider sliderContrast = ViewBindings.findChildViewById(rootView, id);
      if (sliderContrast == null) break missingId;
      id = R.id.slider_saturation;
      Slider sliderSaturation = ViewBindings.findChildViewById(rootView, id);
      if (sliderSaturation == null) break missingId;
      id = R.id.slider_warmth;
      Slider sliderWarmth = ViewBindings.findChildViewById(rootView, id);
      if (sliderWarmth == null) break missingId;
      id = R.id.view_top;
      View viewTopView = ViewBindings.findChildViewById(rootView, id);
      if (viewTopView == null) break missingId;
      // Can throw its own NullPointerException, naming one of the top bar's children, if the
      // view_top subtree is incomplete.
      EditorSubMenuTopBinding viewTop = EditorSubMenuTopBinding.bind(viewTopView);
      // The root itself is cast here, so a root that is not a ConstraintLayout fails with a
      // ClassCastException only after every lookup has succeeded.
      return new EditorSubMenuAdjustBinding((ConstraintLayout) rootView, sliderBrightness, sliderContrast, sliderSaturation, sliderWarmth, viewTop);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
