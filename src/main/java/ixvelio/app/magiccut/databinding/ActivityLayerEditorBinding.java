package ixvelio.app.magiccut.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Hand-written view binding of activity_layer_editor.xml. app.dialogs.ViewBindingInflater(activity, 1) builds it. */
public final class ActivityLayerEditorBinding implements ViewBinding {
  @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull public final android.widget.ImageView back;
  @NonNull public final ixvelio.app.magiccut.screen.editor.main.preview.EditorPreviewView layerPreview;
  @NonNull public final ixvelio.app.magiccut.screen.editor.main.preview.EditorPreviewLayout layerPreviewContainer;
  @NonNull public final com.google.android.material.imageview.ShapeableImageView layerPreviewThumbnail;
  @NonNull public final ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView menuBackground;
  @NonNull public final ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView menuImage;
  @NonNull public final ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuLayout menuLayout;
  @NonNull public final ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuMainView menuMain;
  @NonNull public final ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView menuText;
  @NonNull public final android.widget.ImageView redo;
  @NonNull public final android.widget.TextView save;
  @NonNull public final ixvelio.app.magiccut.screen.editor.main.menu.sub.adjustment.EditorSubmenuAdjustView subMenuAdjust;
  @NonNull public final ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuOutlineView subMenuOutline;
  @NonNull public final ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuShadowView subMenuShadow;
  @NonNull public final ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuTransformView subMenuTransform;
  @NonNull public final androidx.appcompat.widget.Toolbar toolbar;
  @NonNull public final android.widget.ImageView undo;
  @NonNull public final android.view.View viewPreviewOuter;

  public ActivityLayerEditorBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView back, @NonNull ixvelio.app.magiccut.screen.editor.main.preview.EditorPreviewView layerPreview, @NonNull ixvelio.app.magiccut.screen.editor.main.preview.EditorPreviewLayout layerPreviewContainer, @NonNull com.google.android.material.imageview.ShapeableImageView layerPreviewThumbnail, @NonNull ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView menuBackground, @NonNull ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView menuImage, @NonNull ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuLayout menuLayout, @NonNull ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuMainView menuMain, @NonNull ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView menuText, @NonNull android.widget.ImageView redo, @NonNull android.widget.TextView save, @NonNull ixvelio.app.magiccut.screen.editor.main.menu.sub.adjustment.EditorSubmenuAdjustView subMenuAdjust, @NonNull ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuOutlineView subMenuOutline, @NonNull ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuShadowView subMenuShadow, @NonNull ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuTransformView subMenuTransform, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.widget.ImageView undo, @NonNull android.view.View viewPreviewOuter) {
    this.rootView = rootView;
    this.back = back;
    this.layerPreview = layerPreview;
    this.layerPreviewContainer = layerPreviewContainer;
    this.layerPreviewThumbnail = layerPreviewThumbnail;
    this.menuBackground = menuBackground;
    this.menuImage = menuImage;
    this.menuLayout = menuLayout;
    this.menuMain = menuMain;
    this.menuText = menuText;
    this.redo = redo;
    this.save = save;
    this.subMenuAdjust = subMenuAdjust;
    this.subMenuOutline = subMenuOutline;
    this.subMenuShadow = subMenuShadow;
    this.subMenuTransform = subMenuTransform;
    this.toolbar = toolbar;
    this.undo = undo;
    this.viewPreviewOuter = viewPreviewOuter;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }
}
