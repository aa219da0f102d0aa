package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of editor_menu_image.xml. */
public final class EditorMenuImageBinding implements ViewBinding {
  @NonNull private final ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView rootView;
  @NonNull public final android.view.View btnDone;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView btnOutline;
  @NonNull public final android.view.View btnReplace;
  @NonNull public final android.view.View btnReset;
  @NonNull public final android.view.View btnSampleReplace;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView btnShadow;
  @NonNull public final android.view.View llSample;
  @NonNull public final ixvelio.app.magiccut.databinding.LockLayoutBinding llUnlock;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView optionAdjust;
  @NonNull public final android.view.View optionDelete;
  @NonNull public final android.view.View optionDuplicate;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView optionLock;
  @NonNull public final android.view.View optionSampleDelete;
  @NonNull public final android.view.View optionTransform;
  @NonNull public final android.widget.ImageView preview;
  @NonNull public final com.airbnb.epoxy.EpoxyRecyclerView rvColor;
  @NonNull public final androidx.core.widget.NestedScrollView scroller;
  @NonNull public final android.widget.TextView title;

  public EditorMenuImageBinding(@NonNull ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView rootView, @NonNull android.view.View btnDone, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView btnOutline, @NonNull android.view.View btnReplace, @NonNull android.view.View btnReset, @NonNull android.view.View btnSampleReplace, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView btnShadow, @NonNull android.view.View llSample, @NonNull ixvelio.app.magiccut.databinding.LockLayoutBinding llUnlock, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView optionAdjust, @NonNull android.view.View optionDelete, @NonNull android.view.View optionDuplicate, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView optionLock, @NonNull android.view.View optionSampleDelete, @NonNull android.view.View optionTransform, @NonNull android.widget.ImageView preview, @NonNull com.airbnb.epoxy.EpoxyRecyclerView rvColor, @NonNull androidx.core.widget.NestedScrollView scroller, @NonNull android.widget.TextView title) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnOutline = btnOutline;
    this.btnReplace = btnReplace;
    this.btnReset = btnReset;
    this.btnSampleReplace = btnSampleReplace;
    this.btnShadow = btnShadow;
    this.llSample = llSample;
    this.llUnlock = llUnlock;
    this.optionAdjust = optionAdjust;
    this.optionDelete = optionDelete;
    this.optionDuplicate = optionDuplicate;
    this.optionLock = optionLock;
    this.optionSampleDelete = optionSampleDelete;
    this.optionTransform = optionTransform;
    this.preview = preview;
    this.rvColor = rvColor;
    this.scroller = scroller;
    this.title = title;
  }

  @Override
  @NonNull
  public ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorMenuImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_done;
      android.view.View btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) break missingId;
      id = R.id.btn_outline;
      ixvelio.app.magiccut.customview.LayerActionItemView btnOutline = ViewBindings.findChildViewById(rootView, id);
      if (btnOutline == null) break missingId;
      id = R.id.btn_replace;
      android.view.View btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) break missingId;
      id = R.id.btn_reset;
      android.view.View btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) break missingId;
      id = R.id.btn_sample_replace;
      android.view.View btnSampleReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnSampleReplace == null) break missingId;
      id = R.id.btn_shadow;
      ixvelio.app.magiccut.customview.LayerActionItemView btnShadow = ViewBindings.findChildViewById(rootView, id);
      if (btnShadow == null) break missingId;
      id = R.id.ll_sample;
      android.view.View llSample = ViewBindings.findChildViewById(rootView, id);
      if (llSample == null) break missingId;
      id = R.id.ll_unlock;
      View llUnlockView = ViewBindings.findChildViewById(rootView, id);
      if (llUnlockView == null) break missingId;
      ixvelio.app.magiccut.databinding.LockLayoutBinding llUnlock = ixvelio.app.magiccut.databinding.LockLayoutBinding.bind(llUnlockView);
      id = R.id.option_adjust;
      ixvelio.app.magiccut.customview.LayerActionItemView optionAdjust = ViewBindings.findChildViewById(rootView, id);
      if (optionAdjust == null) break missingId;
      id = R.id.option_delete;
      android.view.View optionDelete = ViewBindings.findChildViewById(rootView, id);
      if (optionDelete == null) break missingId;
      id = R.id.option_duplicate;
      android.view.View optionDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (optionDuplicate == null) break missingId;
      id = R.id.option_lock;
      ixvelio.app.magiccut.customview.LayerActionItemView optionLock = ViewBindings.findChildViewById(rootView, id);
      if (optionLock == null) break missingId;
      id = R.id.option_sample_delete;
      android.view.View optionSampleDelete = ViewBindings.findChildViewById(rootView, id);
      if (optionSampleDelete == null) break missingId;
      id = R.id.option_transform;
      android.view.View optionTransform = ViewBindings.findChildViewById(rootView, id);
      if (optionTransform == null) break missingId;
      id = R.id.preview;
      android.widget.ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) break missingId;
      id = R.id.rv_color;
      com.airbnb.epoxy.EpoxyRecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) break missingId;
      id = R.id.scroller;
      androidx.core.widget.NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) break missingId;
      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) break missingId;
      return new EditorMenuImageBinding((ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView) rootView, btnDone, btnOutline, btnReplace, btnReset, btnSampleReplace, btnShadow, llSample, llUnlock, optionAdjust, optionDelete, optionDuplicate, optionLock, optionSampleDelete, optionTransform, preview, rvColor, scroller, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
