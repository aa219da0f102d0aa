package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of editor_menu_text.xml. */
public final class EditorMenuTextBinding implements ViewBinding {
  @NonNull private final ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView rootView;
  @NonNull public final android.widget.ImageView btnDone;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView btnOutline;
  @NonNull public final android.widget.ImageView btnReset;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView btnShadow;
  @NonNull public final ixvelio.app.magiccut.databinding.LockLayoutBinding llUnlock;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView optionAdjust;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView optionAlignment;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView optionDelete;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView optionDuplicate;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView optionEditText;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView optionLock;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView optionStyle;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView optionTransform;
  @NonNull public final android.widget.TextView preview;
  @NonNull public final com.airbnb.epoxy.EpoxyRecyclerView rvColor;
  @NonNull public final androidx.core.widget.NestedScrollView scroller;
  @NonNull public final android.widget.TextView title;

  public EditorMenuTextBinding(@NonNull ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView rootView, @NonNull android.widget.ImageView btnDone, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView btnOutline, @NonNull android.widget.ImageView btnReset, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView btnShadow, @NonNull ixvelio.app.magiccut.databinding.LockLayoutBinding llUnlock, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView optionAdjust, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView optionAlignment, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView optionDelete, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView optionDuplicate, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView optionEditText, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView optionLock, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView optionStyle, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView optionTransform, @NonNull android.widget.TextView preview, @NonNull com.airbnb.epoxy.EpoxyRecyclerView rvColor, @NonNull androidx.core.widget.NestedScrollView scroller, @NonNull android.widget.TextView title) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnOutline = btnOutline;
    this.btnReset = btnReset;
    this.btnShadow = btnShadow;
    this.llUnlock = llUnlock;
    this.optionAdjust = optionAdjust;
    this.optionAlignment = optionAlignment;
    this.optionDelete = optionDelete;
    this.optionDuplicate = optionDuplicate;
    this.optionEditText = optionEditText;
    this.optionLock = optionLock;
    this.optionStyle = optionStyle;
    this.optionTransform = optionTransform;
    this.preview = preview;
    this.rvColor = rvColor;
    this.scroller = scroller;
    this.title = title;
  }

  @Override
  @NonNull
  public ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorMenuTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_done;
      android.widget.ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) break missingId;
      id = R.id.btn_outline;
      ixvelio.app.magiccut.customview.LayerActionItemView btnOutline = ViewBindings.findChildViewById(rootView, id);
      if (btnOutline == null) break missingId;
      id = R.id.btn_reset;
      android.widget.ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) break missingId;
      id = R.id.btn_shadow;
      ixvelio.app.magiccut.customview.LayerActionItemView btnShadow = ViewBindings.findChildViewById(rootView, id);
      if (btnShadow == null) break missingId;
      id = R.id.ll_action_1;
      if (ViewBindings.<android.widget.LinearLayout>findChildViewById(rootView, id) == null) break missingId;
      id = R.id.ll_unlock;
      View llUnlockView = ViewBindings.findChildViewById(rootView, id);
      if (llUnlockView == null) break missingId;
      ixvelio.app.magiccut.databinding.LockLayoutBinding llUnlock = ixvelio.app.magiccut.databinding.LockLayoutBinding.bind(llUnlockView);
      id = R.id.option_adjust;
      ixvelio.app.magiccut.customview.LayerActionItemView optionAdjust = ViewBindings.findChildViewById(rootView, id);
      if (optionAdjust == null) break missingId;
      id = R.id.option_alignment;
      ixvelio.app.magiccut.customview.LayerActionItemView optionAlignment = ViewBindings.findChildViewById(rootView, id);
      if (optionAlignment == null) break missingId;
      id = R.id.option_delete;
      ixvelio.app.magiccut.customview.LayerActionItemView optionDelete = ViewBindings.findChildViewById(rootView, id);
      if (optionDelete == null) break missingId;
      id = R.id.option_duplicate;
      ixvelio.app.magiccut.customview.LayerActionItemView optionDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (optionDuplicate == null) break missingId;
      id = R.id.option_edit_text;
      ixvelio.app.magiccut.customview.LayerActionItemView optionEditText = ViewBindings.findChildViewById(rootView, id);
      if (optionEditText == null) break missingId;
      id = R.id.option_lock;
      ixvelio.app.magiccut.customview.LayerActionItemView optionLock = ViewBindings.findChildViewById(rootView, id);
      if (optionLock == null) break missingId;
      id = R.id.option_style;
      ixvelio.app.magiccut.customview.LayerActionItemView optionStyle = ViewBindings.findChildViewById(rootView, id);
      if (optionStyle == null) break missingId;
      id = R.id.option_transform;
      ixvelio.app.magiccut.customview.LayerActionItemView optionTransform = ViewBindings.findChildViewById(rootView, id);
      if (optionTransform == null) break missingId;
      id = R.id.preview;
      android.widget.TextView preview = ViewBindings.findChildViewById(rootView, id);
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
      id = R.id.view_top;
      if (ViewBindings.<androidx.constraintlayout.widget.ConstraintLayout>findChildViewById(rootView, id) == null) break missingId;
      return new EditorMenuTextBinding((ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView) rootView, btnDone, btnOutline, btnReset, btnShadow, llUnlock, optionAdjust, optionAlignment, optionDelete, optionDuplicate, optionEditText, optionLock, optionStyle, optionTransform, preview, rvColor, scroller, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
