/*
 * Bundles the views of the text editing menu into one object whose fields are set once and never
 * change. These are the option items, the colour list, the preview and title texts, the scroller
 * and a nested lock-layout binding. Construction does no lookups or checks: the caller supplies
 * every view, and getRoot returns the menu view that contains them.
 */
package ixvelio.app.magiccut.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import ixvelio.app.magiccut.customview.LayerActionItemView;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView;

/** Hand-written view binding of editor_menu_text.xml. */
public final class EditorMenuTextBinding implements ViewBinding {
  /**
   * Typed as the custom menu view, so getRoot returns it without a cast.
   */
  private final EditorMenuTextView rootView;
  public final ImageView btnDone;
  public final LayerActionItemView btnOutline;
  public final ImageView btnReset;
  public final LayerActionItemView btnShadow;
  /**
   * A nested binding rather than a view: reach its root through llUnlock.getRoot() and its unlock
   * item through llUnlock.llLockBtnUnlock.
   */
  public final LockLayoutBinding llUnlock;
  public final LayerActionItemView optionAdjust;
  public final LayerActionItemView optionAlignment;
  public final LayerActionItemView optionDelete;
  public final LayerActionItemView optionDuplicate;
  public final LayerActionItemView optionEditText;
  public final LayerActionItemView optionLock;
  public final LayerActionItemView optionStyle;
  public final LayerActionItemView optionTransform;
  public final TextView preview;
  public final EpoxyRecyclerView rvColor;
  public final NestedScrollView scroller;
  public final TextView title;

  /**
   * Parameters arrive in field declaration order, and most share the LayerActionItemView type.
   * Swapping two of them still compiles but wires the wrong option, so keep the argument order
   * aligned with the fields.
   */
  public EditorMenuTextBinding(EditorMenuTextView rootView, ImageView btnDone, LayerActionItemView btnOutline, ImageView btnReset, LayerActionItemView btnShadow, LockLayoutBinding llUnlock, LayerActionItemView optionAdjust, LayerActionItemView optionAlignment, LayerActionItemView optionDelete, LayerActionItemView optionDuplicate, LayerActionItemView optionEditText, LayerActionItemView optionLock, LayerActionItemView optionStyle, LayerActionItemView optionTransform, TextView preview, EpoxyRecyclerView rvColor, NestedScrollView scroller, TextView title) {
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
  public EditorMenuTextView getRoot() {
    return rootView;
  }
}
