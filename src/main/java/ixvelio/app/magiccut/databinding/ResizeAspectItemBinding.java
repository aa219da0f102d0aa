/*
 * Binds one resize-aspect item: an inner container, a preview frame, a demo text, and original and
 * thumbnail images. bind looks the five ids up in a fixed order inside a labelled block, keeping
 * id on the one being sought, so a missing view breaks out and the exception names it by resource
 * name. Only when all five are found is the root cast and the binding built.
 */
package ixvelio.app.magiccut.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of resize_aspect_item_view.xml. */
public final class ResizeAspectItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ConstraintLayout container;
  public final FrameLayout previewContainer;
  public final TextView txtDemo;
  public final ImageView viewOriginal;
  public final ImageView viewThumbnail;

  public ResizeAspectItemBinding(ConstraintLayout rootView, ConstraintLayout container, FrameLayout previewContainer, TextView txtDemo, ImageView viewOriginal, ImageView viewThumbnail) {
    this.rootView = rootView;
    this.container = container;
    this.previewContainer = previewContainer;
    this.txtDemo = txtDemo;
    this.viewOriginal = viewOriginal;
    this.viewThumbnail = viewThumbnail;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ResizeAspectItemBinding bind(View rootView) {
    int id;
    // Example: if view_original is missing, the first three lookups succeed and id is
    // view_original at the break. The message therefore reports that name, not view_thumbnail.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) break missingId;
      id = R.id.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) break missingId;
      id = R.id.txt_demo;
      TextView txtDemo = ViewBindings.findChildViewById(rootView, id);
      if (txtDemo == null) break missingId;
      id = R.id.view_original;
      ImageView viewOriginal = ViewBindings.findChildViewById(rootView, id);
      if (viewOriginal == null) break missingId;
      id = R.id.view_thumbnail;
      ImageView viewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (viewThumbnail == null) break missingId;
      // The root cast happens last, so a root that is not a ConstraintLayout is only detected
      // after every child lookup has succeeded.
      return new ResizeAspectItemBinding((ConstraintLayout) rootView, container, previewContainer, txtDemo, viewOriginal, viewThumbnail);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
