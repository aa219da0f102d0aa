/*
 * Holds the transform sub-menu's views: a scroller, the action items transform90, flipHorizontal
 * and flipVertical, and the shared top bar. The caller supplies all of them ready-made, and they
 * never change.
 */
package ixvelio.app.magiccut.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import ixvelio.app.magiccut.customview.LayerActionItemView;

/** Hand-written view binding of editor_sub_menu_transform.xml. */
public final class EditorSubMenuTransformBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final NestedScrollView scroller;
  public final LayerActionItemView transform90;
  public final LayerActionItemView flipHorizontal;
  public final LayerActionItemView flipVertical;
  public final EditorSubMenuTopBinding viewTop;

  /**
   * Three arguments share the LayerActionItemView type, so their order must match transform90,
   * flipHorizontal, flipVertical or the wrong item gets wired.
   */
  public EditorSubMenuTransformBinding(ConstraintLayout rootView, NestedScrollView scroller, LayerActionItemView transform90, LayerActionItemView flipHorizontal, LayerActionItemView flipVertical, EditorSubMenuTopBinding viewTop) {
    this.rootView = rootView;
    this.scroller = scroller;
    this.transform90 = transform90;
    this.flipHorizontal = flipHorizontal;
    this.flipVertical = flipVertical;
    this.viewTop = viewTop;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
