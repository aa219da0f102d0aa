package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of editor_sub_menu_top.xml. */
public final class EditorSubMenuTopBinding implements ViewBinding {
  @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull public final android.view.View btnDone;
  @NonNull public final android.view.View btnReset;
  @NonNull public final com.google.android.material.switchmaterial.SwitchMaterial switchOnOff;
  @NonNull public final android.widget.TextView tvTitle;

  public EditorSubMenuTopBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.view.View btnDone, @NonNull android.view.View btnReset, @NonNull com.google.android.material.switchmaterial.SwitchMaterial switchOnOff, @NonNull android.widget.TextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnReset = btnReset;
    this.switchOnOff = switchOnOff;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorSubMenuTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_done;
      android.view.View btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) break missingId;
      id = R.id.btn_reset;
      android.view.View btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) break missingId;
      id = R.id.switch_on_off;
      com.google.android.material.switchmaterial.SwitchMaterial switchOnOff = ViewBindings.findChildViewById(rootView, id);
      if (switchOnOff == null) break missingId;
      id = R.id.tv_title;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) break missingId;
      return new EditorSubMenuTopBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnDone, btnReset, switchOnOff, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
