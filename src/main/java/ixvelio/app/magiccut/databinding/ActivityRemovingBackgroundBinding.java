package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import ixvelio.app.magiccut.R;

/** Binding of activity_removing_background (lottie_scan must be present but is not kept). */
public final class ActivityRemovingBackgroundBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView lottieScanPreview;
  @NonNull public final TextView tvCancel;
  @NonNull public final TextView tvMessage;

  public ActivityRemovingBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lottieScanPreview, @NonNull TextView tvCancel, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.lottieScanPreview = lottieScanPreview;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemovingBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_removing_background, null, false));
  }

  @NonNull
  public static ActivityRemovingBackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottie_scan;
      LottieAnimationView lottieScan = ViewBindings.findChildViewById(rootView, id);
      if (lottieScan == null) break missingId;
      id = R.id.lottie_scan_preview;
      ImageView lottieScanPreview = ViewBindings.findChildViewById(rootView, id);
      if (lottieScanPreview == null) break missingId;
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) break missingId;
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) break missingId;
      return new ActivityRemovingBackgroundBinding((ConstraintLayout) rootView, lottieScanPreview,
          tvCancel, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
