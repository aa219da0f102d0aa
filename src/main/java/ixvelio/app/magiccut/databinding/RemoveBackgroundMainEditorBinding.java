package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.removebg.customview.CutoutPadView;

/** Hand-written view binding of remove_background_main_editor (the background-removal editor). */
public final class RemoveBackgroundMainEditorBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final View back;
  @NonNull public final View save;
  @NonNull public final View btnRefresh;
  @NonNull public final View btnCrop;
  @NonNull public final View btnRetry;
  @NonNull public final View blockView;
  @NonNull public final View preview;
  @NonNull public final View undo;
  @NonNull public final View redo;
  @NonNull public final View brushSize;
  @NonNull public final View minimap;
  @NonNull public final TabLayout tabLayout;
  @NonNull public final Slider slider;
  @NonNull public final ImageView cutoutImage;
  @NonNull public final ImageView originalImage;
  @NonNull public final CutoutPadView vSnapPad;
  @NonNull public final ImageView originalPreview;

  private RemoveBackgroundMainEditorBinding(@NonNull ConstraintLayout rootView, @NonNull View back, @NonNull View save, @NonNull View btnRefresh, @NonNull View btnCrop, @NonNull View btnRetry, @NonNull View blockView, @NonNull View preview, @NonNull View undo, @NonNull View redo, @NonNull View brushSize, @NonNull View minimap, @NonNull TabLayout tabLayout, @NonNull Slider slider, @NonNull ImageView cutoutImage, @NonNull ImageView originalImage, @NonNull CutoutPadView vSnapPad, @NonNull ImageView originalPreview) {
    this.rootView = rootView;
    this.back = back;
    this.save = save;
    this.btnRefresh = btnRefresh;
    this.btnCrop = btnCrop;
    this.btnRetry = btnRetry;
    this.blockView = blockView;
    this.preview = preview;
    this.undo = undo;
    this.redo = redo;
    this.brushSize = brushSize;
    this.minimap = minimap;
    this.tabLayout = tabLayout;
    this.slider = slider;
    this.cutoutImage = cutoutImage;
    this.originalImage = originalImage;
    this.vSnapPad = vSnapPad;
    this.originalPreview = originalPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveBackgroundMainEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remove_background_main_editor, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static RemoveBackgroundMainEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) break missingId;
      id = R.id.save;
      View save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) break missingId;
      id = R.id.btn_refresh;
      View btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) break missingId;
      id = R.id.btn_crop;
      View btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) break missingId;
      id = R.id.btn_retry;
      View btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) break missingId;
      id = R.id.block_view;
      View blockView = ViewBindings.findChildViewById(rootView, id);
      if (blockView == null) break missingId;
      id = R.id.preview;
      View preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) break missingId;
      id = R.id.undo;
      View undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) break missingId;
      id = R.id.redo;
      View redo = ViewBindings.findChildViewById(rootView, id);
      if (redo == null) break missingId;
      id = R.id.brush_size;
      View brushSize = ViewBindings.findChildViewById(rootView, id);
      if (brushSize == null) break missingId;
      id = R.id.minimap;
      View minimap = ViewBindings.findChildViewById(rootView, id);
      if (minimap == null) break missingId;
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) break missingId;
      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) break missingId;
      id = R.id.cutout_image;
      ImageView cutoutImage = ViewBindings.findChildViewById(rootView, id);
      if (cutoutImage == null) break missingId;
      id = R.id.original_image;
      ImageView originalImage = ViewBindings.findChildViewById(rootView, id);
      if (originalImage == null) break missingId;
      id = R.id.vSnapPad;
      CutoutPadView vSnapPad = ViewBindings.findChildViewById(rootView, id);
      if (vSnapPad == null) break missingId;
      id = R.id.original_preview;
      ImageView originalPreview = ViewBindings.findChildViewById(rootView, id);
      if (originalPreview == null) break missingId;
      return new RemoveBackgroundMainEditorBinding((ConstraintLayout) rootView, back, save, btnRefresh, btnCrop, btnRetry, blockView, preview, undo, redo, brushSize, minimap, tabLayout, slider, cutoutImage, originalImage, vSnapPad, originalPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
