/*
 * Holds the custom-size dialog's views: two EditText inputs with their titles, the dialog's title
 * texts, and the apply and cancel controls under a ConstraintLayout root. The views are found
 * elsewhere and passed to the constructor, which stores them unchecked, and getRoot returns the
 * root for the dialog to display.
 */
package ixvelio.app.magiccut.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Hand-written view binding of dialog_template_custom_size.xml (no binding generator in this build). */
public final class DialogCustomSizeBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final EditText hEdt;
  @NonNull public final TextView hTitle;
  @NonNull public final TextView subTitle;
  @NonNull public final TextView title;
  /**
   * Typed as LinearLayout, so TextView methods such as setText are not available through this
   * field.
   */
  @NonNull public final LinearLayout tvApply;
  @NonNull public final TextView tvCancel;
  @NonNull public final EditText wEdt;
  @NonNull public final TextView wTitle;

  /**
   * hEdt and wEdt are both EditText, and five parameters are TextView, so swapped arguments
   * compile. The declared order is the only guard.
   */
  public DialogCustomSizeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText hEdt, @NonNull TextView hTitle, @NonNull TextView subTitle, @NonNull TextView title, @NonNull LinearLayout tvApply, @NonNull TextView tvCancel, @NonNull EditText wEdt, @NonNull TextView wTitle) {
    this.rootView = rootView;
    this.hEdt = hEdt;
    this.hTitle = hTitle;
    this.subTitle = subTitle;
    this.title = title;
    this.tvApply = tvApply;
    this.tvCancel = tvCancel;
    this.wEdt = wEdt;
    this.wTitle = wTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
