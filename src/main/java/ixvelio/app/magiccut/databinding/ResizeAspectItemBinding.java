package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of resize_aspect_item_view.xml. */
public final class ResizeAspectItemBinding implements ViewBinding {
  @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout container;
  @NonNull public final android.widget.FrameLayout previewContainer;
  @NonNull public final android.widget.TextView txtDemo;
  @NonNull public final android.widget.ImageView viewOriginal;
  @NonNull public final android.widget.ImageView viewThumbnail;

  public ResizeAspectItemBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout container, @NonNull android.widget.FrameLayout previewContainer, @NonNull android.widget.TextView txtDemo, @NonNull android.widget.ImageView viewOriginal, @NonNull android.widget.ImageView viewThumbnail) {
    this.rootView = rootView;
    this.container = container;
    this.previewContainer = previewContainer;
    this.txtDemo = txtDemo;
    this.viewOriginal = viewOriginal;
    this.viewThumbnail = viewThumbnail;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResizeAspectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      androidx.constraintlayout.widget.ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) break missingId;
      id = R.id.preview_container;
      android.widget.FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) break missingId;
      id = R.id.txt_demo;
      android.widget.TextView txtDemo = ViewBindings.findChildViewById(rootView, id);
      if (txtDemo == null) break missingId;
      id = R.id.view_original;
      android.widget.ImageView viewOriginal = ViewBindings.findChildViewById(rootView, id);
      if (viewOriginal == null) break missingId;
      id = R.id.view_thumbnail;
      android.widget.ImageView viewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (viewThumbnail == null) break missingId;
      return new ResizeAspectItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, container, previewContainer, txtDemo, viewOriginal, viewThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
