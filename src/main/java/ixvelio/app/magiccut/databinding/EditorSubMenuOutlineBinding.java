/*
 * Groups the outline sub-menu's views into immutable fields supplied by the caller: a colour list
 * inside a scroller, the blur and size sliders, and the shared top-bar binding. getRoot returns
 * the menu's ConstraintLayout.
 */
package ixvelio.app.magiccut.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;

/** Hand-written view binding of editor_sub_menu_outline.xml. */
public final class EditorSubMenuOutlineBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final EpoxyRecyclerView rvColor;
  public final NestedScrollView scroller;
  public final Slider sliderBlur;
  public final Slider sliderSize;
  public final EditorSubMenuTopBinding viewTop;

  /**
   * Does no lookup or null check, so every argument must already be the matching view.
   */
  public EditorSubMenuOutlineBinding(ConstraintLayout rootView, EpoxyRecyclerView rvColor, NestedScrollView scroller, Slider sliderBlur, Slider sliderSize, EditorSubMenuTopBinding viewTop) {
    this.rootView = rootView;
    this.rvColor = rvColor;
    this.scroller = scroller;
    this.sliderBlur = sliderBlur;
    this.sliderSize = sliderSize;
    this.viewTop = viewTop;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
