/*
 * Binds the background-removal editor screen: back and save controls, undo and redo, refresh, crop
 * and retry buttons, brush size and minimap views, a tab layout and slider, the cutout and
 * original images, and the CutoutPadView. inflate creates the layout and passes it to bind, which
 * runs the private constructor. There each field is looked up in declaration order by find, and
 * the first missing id aborts with a NullPointerException naming it.
 */
package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.removebg.customview.CutoutPadView;

/** Hand-written view binding of remove_background_main_editor. */
public final class RemoveBackgroundMainEditorBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final View back;
  public final View save;
  public final View btnRefresh;
  public final View btnCrop;
  public final View btnRetry;
  public final View blockView;
  public final View preview;
  public final View undo;
  public final View redo;
  public final View brushSize;
  public final View minimap;
  public final TabLayout tabLayout;
  public final Slider slider;
  public final ImageView cutoutImage;
  public final ImageView originalImage;
  public final CutoutPadView vSnapPad;
  public final ImageView originalPreview;

  /**
   * Assigning each field from find lets Java infer each lookup's type from the field. tabLayout,
   * slider, the ImageViews and vSnapPad are therefore cast at assignment, and a view of the wrong
   * class throws a ClassCastException.
   */
  private RemoveBackgroundMainEditorBinding(View root) {
    rootView = (ConstraintLayout) root;
    back = find(root, R.id.back);
    save = find(root, R.id.save);
    btnRefresh = find(root, R.id.btn_refresh);
    btnCrop = find(root, R.id.btn_crop);
    btnRetry = find(root, R.id.btn_retry);
    blockView = find(root, R.id.block_view);
    preview = find(root, R.id.preview);
    undo = find(root, R.id.undo);
    redo = find(root, R.id.redo);
    brushSize = find(root, R.id.brush_size);
    minimap = find(root, R.id.minimap);
    tabLayout = find(root, R.id.tab_layout);
    slider = find(root, R.id.slider);
    cutoutImage = find(root, R.id.cutout_image);
    originalImage = find(root, R.id.original_image);
    vSnapPad = find(root, R.id.vSnapPad);
    originalPreview = find(root, R.id.original_preview);
  }

  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    return view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RemoveBackgroundMainEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds layout params from parent, yet returns the
    // layout root itself. If attachToParent is true with a null parent, a NullPointerException is
    // thrown when parent.addView is called.
    View root = inflater.inflate(R.layout.remove_background_main_editor, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static RemoveBackgroundMainEditorBinding bind(View root) {
    return new RemoveBackgroundMainEditorBinding(root);
  }
}
