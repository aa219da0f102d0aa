/*
 * Binds the top bar that the sub-menu bindings nest as viewTop: done and reset views, an on/off
 * switch and a title. bind looks each id up in order and throws a NullPointerException naming the
 * first one missing.
 */
package ixvelio.app.magiccut.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of editor_sub_menu_top.xml. */
public final class EditorSubMenuTopBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  /**
   * Kept as a plain View, so only View methods, such as setting a click listener, are available
   * without a cast.
   */
  public final View btnDone;
  public final View btnReset;
  public final SwitchMaterial switchOnOff;
  public final TextView tvTitle;

  public EditorSubMenuTopBinding(ConstraintLayout rootView, View btnDone, View btnReset, SwitchMaterial switchOnOff, TextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnReset = btnReset;
    this.switchOnOff = switchOnOff;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EditorSubMenuTopBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the missing view. For
    // example, with switch_on_off absent, btn_done and btn_reset are found and the message names
    // switch_on_off.
    missingId: {
      id = R.id.btn_done;
      View btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) break missingId;
      id = R.id.btn_reset;
      View btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) break missingId;
      id = R.id.switch_on_off;
      SwitchMaterial switchOnOff = ViewBindings.findChildViewById(rootView, id);
      if (switchOnOff == null) break missingId;
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) break missingId;
      return new EditorSubMenuTopBinding((ConstraintLayout) rootView, btnDone, btnReset, switchOnOff, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
