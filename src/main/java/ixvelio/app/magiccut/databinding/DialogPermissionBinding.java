/*
 * Holds the permission dialog's image, message text, and cancel and go-to-settings controls under
 * a ConstraintLayout root. The constructor stores views that were already found, without checks,
 * and getRoot returns the root that the dialog shows.
 */
package ixvelio.app.magiccut.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Hand-written view binding of dialog_permission.xml (no binding generator in this build). */
public final class DialogPermissionBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView imgPermission;
  @NonNull public final TextView tvPermission;
  /**
   * vCancel and vGoSetting are LinearLayout containers, so click listeners set here cover the
   * whole row and not only a text child.
   */
  @NonNull public final LinearLayout vCancel;
  @NonNull public final LinearLayout vGoSetting;

  /**
   * Both control parameters share the type LinearLayout, so passing them swapped compiles; keep
   * the declared order.
   */
  public DialogPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPermission, @NonNull TextView tvPermission, @NonNull LinearLayout vCancel, @NonNull LinearLayout vGoSetting) {
    this.rootView = rootView;
    this.imgPermission = imgPermission;
    this.tvPermission = tvPermission;
    this.vCancel = vCancel;
    this.vGoSetting = vGoSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
