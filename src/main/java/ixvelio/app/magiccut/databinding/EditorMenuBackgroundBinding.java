package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of editor_menu_background.xml. */
public final class EditorMenuBackgroundBinding implements ViewBinding {
  @NonNull private final ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView rootView;
  @NonNull public final android.view.View btnDone;
  @NonNull public final android.view.View btnReplace;
  @NonNull public final ixvelio.app.magiccut.databinding.LockLayoutBinding llUnlock;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView optionDelete;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView optionLock;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView optionTransform;
  @NonNull public final android.widget.ImageView preview;
  @NonNull public final com.airbnb.epoxy.EpoxyRecyclerView rvColor;
  @NonNull public final androidx.core.widget.NestedScrollView scroller;
  @NonNull public final android.widget.TextView title;

  public EditorMenuBackgroundBinding(@NonNull ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView rootView, @NonNull android.view.View btnDone, @NonNull android.view.View btnReplace, @NonNull ixvelio.app.magiccut.databinding.LockLayoutBinding llUnlock, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView optionDelete, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView optionLock, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView optionTransform, @NonNull android.widget.ImageView preview, @NonNull com.airbnb.epoxy.EpoxyRecyclerView rvColor, @NonNull androidx.core.widget.NestedScrollView scroller, @NonNull android.widget.TextView title) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnReplace = btnReplace;
    this.llUnlock = llUnlock;
    this.optionDelete = optionDelete;
    this.optionLock = optionLock;
    this.optionTransform = optionTransform;
    this.preview = preview;
    this.rvColor = rvColor;
    this.scroller = scroller;
    this.title = title;
  }

  @Override
  @NonNull
  public ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorMenuBackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_done;
      android.view.View btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) break missingId;
      id = R.id.btn_replace;
      android.view.View btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) break missingId;
      id = R.id.ll_unlock;
      View llUnlockView = ViewBindings.findChildViewById(rootView, id);
      if (llUnlockView == null) break missingId;
      ixvelio.app.magiccut.databinding.LockLayoutBinding llUnlock = ixvelio.app.magiccut.databinding.LockLayoutBinding.bind(llUnlockView);
      id = R.id.option_delete;
      ixvelio.app.magiccut.customview.LayerActionItemView optionDelete = ViewBindings.findChildViewById(rootView, id);
      if (optionDelete == null) break missingId;
      id = R.id.option_lock;
      ixvelio.app.magiccut.customview.LayerActionItemView optionLock = ViewBindings.findChildViewById(rootView, id);
      if (optionLock == null) break missingId;
      id = R.id.option_transform;
      ixvelio.app.magiccut.customview.LayerActionItemView optionTransform = ViewBindings.findChildViewById(rootView, id);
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
      return new EditorMenuBackgroundBinding((ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView) rootView, btnDone, btnReplace, llUnlock, optionDelete, optionLock, optionTransform, preview, rvColor, scroller, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
