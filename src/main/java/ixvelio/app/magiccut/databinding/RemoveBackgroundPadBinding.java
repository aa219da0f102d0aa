package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.removebg.customview.BrushImageView;

/** Hand-written view binding of remove_background_pad (a merge layout inside the cut-out pad). */
public final class RemoveBackgroundPadBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final BrushImageView cutoutImg;

  private RemoveBackgroundPadBinding(@NonNull View rootView, @NonNull BrushImageView cutoutImg) {
    this.rootView = rootView;
    this.cutoutImg = cutoutImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the merge layout into [parent], which becomes the root. */
  @NonNull
  public static RemoveBackgroundPadBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.remove_background_pad, parent);
    return bind(parent);
  }

  @NonNull
  public static RemoveBackgroundPadBinding bind(@NonNull View rootView) {
    int id = R.id.cutout_img;
    BrushImageView cutoutImg = ViewBindings.findChildViewById(rootView, id);
    if (cutoutImg == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new RemoveBackgroundPadBinding(rootView, cutoutImg);
  }
}
