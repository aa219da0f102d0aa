/*
 * Holds direct references to the views of the layer editor screen, so screen code can reach each
 * one as a field instead of looking it up by ID. The class only holds references: it has no bind
 * or inflate method, so whoever builds it must already have found every view and pass them to the
 * constructor in its fixed parameter order. The root layout is kept private and is reached only
 * through getRoot, which is the view a host attaches when it shows this layout.
 */
package ixvelio.app.magiccut.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import ixvelio.app.magiccut.screen.editor.main.menu.*;
import ixvelio.app.magiccut.screen.editor.main.menu.sub.*;
import ixvelio.app.magiccut.screen.editor.main.menu.sub.adjustment.EditorSubmenuAdjustView;
import ixvelio.app.magiccut.screen.editor.main.preview.*;

/**
 * Every field is final and set once in the constructor, so an instance always reflects the one
 * view tree it was built from. Inflating the layout again needs a new instance.
 */
public final class ActivityLayerEditorBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ImageView back;
  public final EditorPreviewView layerPreview;
  public final EditorPreviewLayout layerPreviewContainer;
  public final ShapeableImageView layerPreviewThumbnail;
  public final EditorMenuBackgroundView menuBackground;
  public final EditorMenuImageView menuImage;
  public final EditorMenuLayout menuLayout;
  public final EditorMenuMainView menuMain;
  public final EditorMenuTextView menuText;
  public final ImageView redo;
  public final TextView save;
  public final EditorSubmenuAdjustView subMenuAdjust;
  public final EditorSubMenuOutlineView subMenuOutline;
  public final EditorSubMenuShadowView subMenuShadow;
  public final EditorSubMenuTransformView subMenuTransform;
  public final Toolbar toolbar;
  public final ImageView undo;
  public final View viewPreviewOuter;

  /**
   * Stores each argument without any check, so a null passed here is only noticed when code first
   * uses that field. back, redo and undo are all ImageView, so swapping two of them still
   * compiles; callers must keep the declared order.
   */
  public ActivityLayerEditorBinding(ConstraintLayout rootView, ImageView back, EditorPreviewView layerPreview, EditorPreviewLayout layerPreviewContainer, ShapeableImageView layerPreviewThumbnail, EditorMenuBackgroundView menuBackground, EditorMenuImageView menuImage, EditorMenuLayout menuLayout, EditorMenuMainView menuMain, EditorMenuTextView menuText, ImageView redo, TextView save, EditorSubmenuAdjustView subMenuAdjust, EditorSubMenuOutlineView subMenuOutline, EditorSubMenuShadowView subMenuShadow, EditorSubMenuTransformView subMenuTransform, Toolbar toolbar, ImageView undo, View viewPreviewOuter) {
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

  /**
   * Returns the ConstraintLayout given to the constructor, which is the top of the tree that all
   * the public fields belong to.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
