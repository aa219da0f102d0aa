package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of home_save_first_project_snack_bar.xml (no binding generator in this build). */
public final class HomeSaveFirstProjectSnackBarBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView tvTitle;

  public HomeSaveFirstProjectSnackBarBinding(@NonNull View rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSaveFirstProjectSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.home_save_first_project_snack_bar, null, false));
  }

  @NonNull
  public static HomeSaveFirstProjectSnackBarBinding bind(@NonNull View rootView) {
    int id = R.id.tvTitle;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new HomeSaveFirstProjectSnackBarBinding(rootView, tvTitle);
  }
}
