/*
 * Binds the image editing menu, whose root is an EditorMenuImageView, and exposes its many
 * buttons, options, sample controls, preview, color list, scroller and title. bind resolves
 * eighteen children in a fixed order and throws at the first missing one, naming its ID. The
 * included unlock layout becomes a nested LockLayoutBinding. Some actions are typed
 * LayerActionItemView and others plain View, which decides what callers can do through each field
 * without a cast.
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
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView;

/** Hand-written view binding of editor_menu_image.xml. */
public final class EditorMenuImageBinding implements ViewBinding {
  private final EditorMenuImageView rootView;
  public final View btnDone;
  /**
   * btnOutline, btnShadow, optionAdjust and optionLock are typed LayerActionItemView. The other
   * buttons and options are plain View, so only these four expose that class's API here.
   */
  public final LayerActionItemView btnOutline;
  public final View btnReplace;
  public final View btnReset;
  public final View btnSampleReplace;
  public final LayerActionItemView btnShadow;
  public final View llSample;
  /**
   * A nested binding for the included layout: its inner views are reached through this object, not
   * through this class's fields.
   */
  public final LockLayoutBinding llUnlock;
  public final LayerActionItemView optionAdjust;
  public final View optionDelete;
  public final View optionDuplicate;
  public final LayerActionItemView optionLock;
  public final View optionSampleDelete;
  public final View optionTransform;
  public final ImageView preview;
  public final EpoxyRecyclerView rvColor;
  public final NestedScrollView scroller;
  public final TextView title;

  /**
   * Eighteen view arguments follow the root, and many share the type View, so a wrong order
   * compiles and silently wires one button to another's field. Keep exactly the declared order.
   */
  public EditorMenuImageBinding(EditorMenuImageView rootView, View btnDone, LayerActionItemView btnOutline, View btnReplace, View btnReset, View btnSampleReplace, LayerActionItemView btnShadow, View llSample, LockLayoutBinding llUnlock, LayerActionItemView optionAdjust, View optionDelete, View optionDuplicate, LayerActionItemView optionLock, View optionSampleDelete, View optionTransform, ImageView preview, EpoxyRecyclerView rvColor, NestedScrollView scroller, TextView title) {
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

  /**
   * Returns the EditorMenuImageView root itself, so callers can use the menu's own methods without
   * a cast.
   */
  @Override
  public EditorMenuImageView getRoot() {
    return rootView;
  }

  /**
   * The order of the lookups decides which ID is reported when several are missing. For example,
   * if btn_reset is absent, btn_done, btn_outline and btn_replace were found, id holds
   * R.id.btn_reset at the break, and nothing after it is searched.
   */
  public static EditorMenuImageBinding bind(View rootView) {
    int id;
    // Assigning id before each lookup keeps it at the ID of the lookup that failed, which the
    // single throw below then names.
    missingId: {
      id = R.id.btn_done;
      View btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) break missingId;
      id = R.id.btn_outline;
      // The lookup is generic and casts on assignment, so a view with this ID that is not a
      // LayerActionItemView throws ClassCastException here rather than the missing-view exception.
      LayerActionItemView btnOutline = ViewBindings.findChildViewById(rootView, id);
      if (btnOutline == null) break missingId;
      id = R.id.btn_replace;
      View btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) break missingId;
      id = R.id.btn_reset;
      View btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) break missingId;
      id = R.id.btn_sample_replace;
      View btnSampleReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnSampleReplace == null) break missingId;
      id = R.id.btn_shadow;
      LayerActionItemView btnShadow = ViewBindings.findChildViewById(rootView, id);
      if (btnShadow == null) break missingId;
      id = R.id.ll_sample;
      View llSample = ViewBindings.findChildViewById(rootView, id);
      if (llSample == null) break missingId;
      id = R.id.ll_unlock;
      // The included layout's root must be present before it can be bound. Its absence reports
      // R.id.ll_unlock like any other missing view.
      View llUnlockView = ViewBindings.findChildViewById(rootView, id);
      if (llUnlockView == null) break missingId;
      // Checks on the included layout's children happen inside LockLayoutBinding.bind, not in this
      // method's labeled block.
      LockLayoutBinding llUnlock = LockLayoutBinding.bind(llUnlockView);
      id = R.id.option_adjust;
      LayerActionItemView optionAdjust = ViewBindings.findChildViewById(rootView, id);
      if (optionAdjust == null) break missingId;
      id = R.id.option_delete;
      View optionDelete = ViewBindings.findChildViewById(rootView, id);
      if (optionDelete == null) break missingId;
      id = R.id.option_duplicate;
      View optionDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (optionDuplicate == null) break missingId;
      id = R.id.option_lock;
      LayerActionItemView optionLock = ViewBindings.findChildViewById(rootView, id);
      if (optionLock == null) break missingId;
      id = R.id.option_sample_delete;
      View optionSampleDelete = ViewBindings.findChildViewById(rootView, id);
      if (optionSampleDelete == null) break missingId;
      id = R.id.option_transform;
      View optionTransform = ViewBindings.findChildViewById(rootView, id);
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
      // Reached only after all eighteen lookups succeed. The cast throws ClassCastException unless
      // the root is an EditorMenuImageView, and it runs only after every lookup.
      return new EditorMenuImageBinding((EditorMenuImageView) rootView, btnDone, btnOutline, btnReplace, btnReset, btnSampleReplace, btnShadow, llSample, llUnlock, optionAdjust, optionDelete, optionDuplicate, optionLock, optionSampleDelete, optionTransform, preview, rvColor, scroller, title);
    }
    // getResourceName turns the remembered numeric ID into its readable resource name, so the
    // message points straight at the missing view in the layout.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
