package ixvelio.app.magiccut.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of editor_preview_view.xml. The layout is a merge: bind it to the view it was inflated into. */
public final class EditorPreviewViewBinding implements ViewBinding {
  @NonNull private final android.view.View rootView;
  @NonNull public final ixvelio.app.magiccut.screen.editor.main.preview.LayerBounderView bounder;
  @NonNull public final android.view.View horizontalEndGuide;
  @NonNull public final android.view.View horizontalGuide;
  @NonNull public final android.view.View horizontalStartGuide;
  @NonNull public final ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerLayout layerContainer;
  @NonNull public final android.view.View menuContainer;
  @NonNull public final android.view.View menuDelete;
  @NonNull public final android.view.View menuEdit;
  @NonNull public final android.view.View menuMore;
  @NonNull public final android.view.View rotationGuide;
  @NonNull public final android.view.View touchView;
  @NonNull public final android.view.View verticalBottomGuide;
  @NonNull public final android.view.View verticalGuide;
  @NonNull public final android.view.View verticalTopGuide;
  @NonNull public final android.view.View viewBounder;

  public EditorPreviewViewBinding(@NonNull android.view.View rootView, @NonNull ixvelio.app.magiccut.screen.editor.main.preview.LayerBounderView bounder, @NonNull android.view.View horizontalEndGuide, @NonNull android.view.View horizontalGuide, @NonNull android.view.View horizontalStartGuide, @NonNull ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerLayout layerContainer, @NonNull android.view.View menuContainer, @NonNull android.view.View menuDelete, @NonNull android.view.View menuEdit, @NonNull android.view.View menuMore, @NonNull android.view.View rotationGuide, @NonNull android.view.View touchView, @NonNull android.view.View verticalBottomGuide, @NonNull android.view.View verticalGuide, @NonNull android.view.View verticalTopGuide, @NonNull android.view.View viewBounder) {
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
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorPreviewViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bounder;
      ixvelio.app.magiccut.screen.editor.main.preview.LayerBounderView bounder = ViewBindings.findChildViewById(rootView, id);
      if (bounder == null) break missingId;
      id = R.id.horizontal_end_guide;
      android.view.View horizontalEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (horizontalEndGuide == null) break missingId;
      id = R.id.horizontal_guide;
      android.view.View horizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuide == null) break missingId;
      id = R.id.horizontal_start_guide;
      android.view.View horizontalStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (horizontalStartGuide == null) break missingId;
      id = R.id.layer_container;
      ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerLayout layerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layerContainer == null) break missingId;
      id = R.id.menu_container;
      android.view.View menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) break missingId;
      id = R.id.menu_delete;
      android.view.View menuDelete = ViewBindings.findChildViewById(rootView, id);
      if (menuDelete == null) break missingId;
      id = R.id.menu_edit;
      android.view.View menuEdit = ViewBindings.findChildViewById(rootView, id);
      if (menuEdit == null) break missingId;
      id = R.id.menu_more;
      android.view.View menuMore = ViewBindings.findChildViewById(rootView, id);
      if (menuMore == null) break missingId;
      id = R.id.rotation_guide;
      android.view.View rotationGuide = ViewBindings.findChildViewById(rootView, id);
      if (rotationGuide == null) break missingId;
      id = R.id.touch_view;
      android.view.View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) break missingId;
      id = R.id.vertical_bottom_guide;
      android.view.View verticalBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalBottomGuide == null) break missingId;
      id = R.id.vertical_guide;
      android.view.View verticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuide == null) break missingId;
      id = R.id.vertical_top_guide;
      android.view.View verticalTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalTopGuide == null) break missingId;
      id = R.id.view_bounder;
      android.view.View viewBounder = ViewBindings.findChildViewById(rootView, id);
      if (viewBounder == null) break missingId;
      return new EditorPreviewViewBinding(rootView, bounder, horizontalEndGuide, horizontalGuide, horizontalStartGuide, layerContainer, menuContainer, menuDelete, menuEdit, menuMore, rotationGuide, touchView, verticalBottomGuide, verticalGuide, verticalTopGuide, viewBounder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
