/*
 * Keeps the loading dialog's message text and Lottie spinner together with their ConstraintLayout
 * root, all passed in by the caller.
 */
package ixvelio.app.magiccut.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/** Hand-written view binding of loading_dialog.xml (no binding generator in this build). */
public final class LoadingDialogBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final TextView vContent;
  @NonNull public final LottieAnimationView vSpinner;

  public LoadingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView vContent, @NonNull LottieAnimationView vSpinner) {
    this.rootView = rootView;
    this.vContent = vContent;
    this.vSpinner = vSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
