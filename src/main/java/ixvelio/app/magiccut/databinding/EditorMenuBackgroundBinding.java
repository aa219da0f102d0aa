/*
 * Binds the background editing menu, whose root is an EditorMenuBackgroundView, and exposes its
 * action buttons, options, preview, color list, scroller and title. bind looks up the required
 * children in a fixed order and stops at the first one that is absent, reporting its ID. The
 * included unlock layout is wrapped in its own LockLayoutBinding instead of a plain view. getRoot
 * returns the custom root type, so callers can use its methods directly.
 */
package ixvelio.app.magiccut.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.customview.LayerActionItemView;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView;

/** Hand-written view binding of editor_menu_background.xml. */
public final class EditorMenuBackgroundBinding implements ViewBinding {
  private final EditorMenuBackgroundView rootView;
  public final View btnDone;
  public final View btnReplace;
  /**
   * A nested binding instead of a view: the included layout's own children are reached through it.
   */
  public final LockLayoutBinding llUnlock;
  public final LayerActionItemView optionDelete;
  public final LayerActionItemView optionLock;
  public final LayerActionItemView optionTransform;
  public final ImageView preview;
  public final EpoxyRecyclerView rvColor;
  public final NestedScrollView scroller;
  public final TextView title;

  /**
   * optionDelete, optionLock and optionTransform are all LayerActionItemView, so swapping any two
   * of them compiles; keep the declared order.
   */
  public EditorMenuBackgroundBinding(EditorMenuBackgroundView rootView, View btnDone, View btnReplace, LockLayoutBinding llUnlock, LayerActionItemView optionDelete, LayerActionItemView optionLock, LayerActionItemView optionTransform, ImageView preview, EpoxyRecyclerView rvColor, NestedScrollView scroller, TextView title) {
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

  /**
   * Returns EditorMenuBackgroundView instead of View, which the ViewBinding contract allows, so no
   * cast is needed to reach the menu's own methods.
   */
  @Override
  public EditorMenuBackgroundView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in declaration order, and the first null breaks to the single throw. For example,
   * if btn_replace is missing, id holds R.id.btn_replace at the break, and ll_unlock and every
   * later ID are never searched.
   */
  public static EditorMenuBackgroundBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_done;
      View btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) break missingId;
      id = R.id.btn_replace;
      View btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) break missingId;
      id = R.id.ll_unlock;
      // The included layout's root is found by its ID first and must exist before it can be bound.
      View llUnlockView = ViewBindings.findChildViewById(rootView, id);
      if (llUnlockView == null) break missingId;
      // Binding the included layout is delegated to LockLayoutBinding, so any checks on its
      // children happen in that call, not in this method's missing-ID block.
      LockLayoutBinding llUnlock = LockLayoutBinding.bind(llUnlockView);
      id = R.id.option_delete;
      // The generic lookup casts on assignment, so a view with this ID that is not a
      // LayerActionItemView throws ClassCastException here instead of the missing-view exception.
      LayerActionItemView optionDelete = ViewBindings.findChildViewById(rootView, id);
      if (optionDelete == null) break missingId;
      id = R.id.option_lock;
      LayerActionItemView optionLock = ViewBindings.findChildViewById(rootView, id);
      if (optionLock == null) break missingId;
      id = R.id.option_transform;
      LayerActionItemView optionTransform = ViewBindings.findChildViewById(rootView, id);
      if (optionTransform == null) break missingId;
      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) break missingId;
      id = R.id.rv_color;
      EpoxyRecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) break missingId;
      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) break missingId;
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) break missingId;
      // Reached only after all ten lookups succeed. The cast throws ClassCastException unless the
      // root is an EditorMenuBackgroundView.
      return new EditorMenuBackgroundBinding((EditorMenuBackgroundView) rootView, btnDone, btnReplace, llUnlock, optionDelete, optionLock, optionTransform, preview, rvColor, scroller, title);
    }
    // The message carries the full resource name of the first missing ID, turned from its number
    // by getResourceName.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
