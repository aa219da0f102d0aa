/*
 * Resolves the editor preview's views from an already inflated root in one pass and keeps them as
 * fixed fields. These are the layer container, the bounding frames, the guide lines, the touch
 * surface and the floating menu views. bind is the only way to get an instance because the
 * constructor is private. bind calls find once per id, and find throws as soon as one is absent,
 * so a successful bind means every field is non-null.
 */
package ixvelio.app.magiccut.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.preview.LayerBounderView;
import ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerLayout;

public final class EditorPreviewViewBinding implements ViewBinding {
  private final View rootView;
  public final LayerBounderView bounder;
  public final View horizontalEndGuide;
  public final View horizontalGuide;
  public final View horizontalStartGuide;
  public final LayerLayout layerContainer;
  public final View menuContainer;
  public final View menuDelete;
  public final View menuEdit;
  public final View menuMore;
  public final View rotationGuide;
  public final View touchView;
  public final View verticalBottomGuide;
  public final View verticalGuide;
  public final View verticalTopGuide;
  public final View viewBounder;

  /**
   * Private, so instances only come from bind, which guarantees that every view passed here was
   * found.
   */
  private EditorPreviewViewBinding(View rootView, LayerBounderView bounder, View horizontalEndGuide, View horizontalGuide, View horizontalStartGuide, LayerLayout layerContainer, View menuContainer, View menuDelete, View menuEdit, View menuMore, View rotationGuide, View touchView, View verticalBottomGuide, View verticalGuide, View verticalTopGuide, View viewBounder) {
    this.rootView = rootView;
    this.bounder = bounder;
    this.horizontalEndGuide = horizontalEndGuide;
    this.horizontalGuide = horizontalGuide;
    this.horizontalStartGuide = horizontalStartGuide;
    this.layerContainer = layerContainer;
    this.menuContainer = menuContainer;
    this.menuDelete = menuDelete;
    this.menuEdit = menuEdit;
    this.menuMore = menuMore;
    this.rotationGuide = rotationGuide;
    this.touchView = touchView;
    this.verticalBottomGuide = verticalBottomGuide;
    this.verticalGuide = verticalGuide;
    this.verticalTopGuide = verticalTopGuide;
    this.viewBounder = viewBounder;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static EditorPreviewViewBinding bind(View root) {
    // Java evaluates arguments left to right, so when several ids are missing the exception names
    // the earliest in this list. For example, a root lacking both horizontal_guide and touch_view
    // reports horizontal_guide.
    return new EditorPreviewViewBinding(root, find(root, R.id.bounder), find(root, R.id.horizontal_end_guide), find(root, R.id.horizontal_guide), find(root, R.id.horizontal_start_guide), find(root, R.id.layer_container), find(root, R.id.menu_container), find(root, R.id.menu_delete), find(root, R.id.menu_edit), find(root, R.id.menu_more), find(root, R.id.rotation_guide), find(root, R.id.touch_view), find(root, R.id.vertical_bottom_guide), find(root, R.id.vertical_guide), find(root, R.id.vertical_top_guide), find(root, R.id.view_bounder));
  }

  /**
   * T is inferred from the constructor parameter each result feeds. A view whose real class
   * differs from that parameter therefore fails with a ClassCastException at the call, not with
   * the NullPointerException thrown here.
   */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    return view;
  }
}
