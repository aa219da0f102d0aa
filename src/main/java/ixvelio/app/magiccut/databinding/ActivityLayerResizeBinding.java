package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of activity_layer_resize.xml. */
public final class ActivityLayerResizeBinding implements ViewBinding {
  @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull public final androidx.cardview.widget.CardView layerContainer;
  @NonNull public final ixvelio.app.magiccut.screen.editor.resize.ResizePreviewView layerPreview;
  @NonNull public final android.widget.LinearLayout messageSuccess;
  @NonNull public final com.airbnb.epoxy.EpoxyRecyclerView rcvOptions;
  @NonNull public final android.widget.TextView tvCancel;
  @NonNull public final android.widget.TextView tvCustomSize;
  @NonNull public final android.widget.TextView tvDone;
  @NonNull public final android.widget.TextView tvFill;
  @NonNull public final android.widget.TextView tvFit;
  @NonNull public final android.widget.TextView tvSize;

  public ActivityLayerResizeBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.cardview.widget.CardView layerContainer, @NonNull ixvelio.app.magiccut.screen.editor.resize.ResizePreviewView layerPreview, @NonNull android.widget.LinearLayout messageSuccess, @NonNull com.airbnb.epoxy.EpoxyRecyclerView rcvOptions, @NonNull android.widget.TextView tvCancel, @NonNull android.widget.TextView tvCustomSize, @NonNull android.widget.TextView tvDone, @NonNull android.widget.TextView tvFill, @NonNull android.widget.TextView tvFit, @NonNull android.widget.TextView tvSize) {
    this.rootView = rootView;
    this.layerContainer = layerContainer;
    this.layerPreview = layerPreview;
    this.messageSuccess = messageSuccess;
    this.rcvOptions = rcvOptions;
    this.tvCancel = tvCancel;
    this.tvCustomSize = tvCustomSize;
    this.tvDone = tvDone;
    this.tvFill = tvFill;
    this.tvFit = tvFit;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayerResizeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_layer_resize, null, false));
  }

  @NonNull
  public static ActivityLayerResizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_transparent;
      if (ViewBindings.<android.widget.ImageView>findChildViewById(rootView, id) == null) break missingId;
      id = R.id.layer_container;
      androidx.cardview.widget.CardView layerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layerContainer == null) break missingId;
      id = R.id.layer_container_wrapper;
      if (ViewBindings.<androidx.constraintlayout.widget.ConstraintLayout>findChildViewById(rootView, id) == null) break missingId;
      id = R.id.layer_preview;
      ixvelio.app.magiccut.screen.editor.resize.ResizePreviewView layerPreview = ViewBindings.findChildViewById(rootView, id);
      if (layerPreview == null) break missingId;
      id = R.id.message_success;
      android.widget.LinearLayout messageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (messageSuccess == null) break missingId;
      id = R.id.rcv_options;
      com.airbnb.epoxy.EpoxyRecyclerView rcvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rcvOptions == null) break missingId;
      id = R.id.size_container;
      if (ViewBindings.<android.widget.LinearLayout>findChildViewById(rootView, id) == null) break missingId;
      id = R.id.tab_layout;
      if (ViewBindings.<android.widget.LinearLayout>findChildViewById(rootView, id) == null) break missingId;
      id = R.id.toolbar;
      if (ViewBindings.<androidx.appcompat.widget.Toolbar>findChildViewById(rootView, id) == null) break missingId;
      id = R.id.tv_cancel;
      android.widget.TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) break missingId;
      id = R.id.tv_custom_size;
      android.widget.TextView tvCustomSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomSize == null) break missingId;
      id = R.id.tv_done;
      android.widget.TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) break missingId;
      id = R.id.tv_fill;
      android.widget.TextView tvFill = ViewBindings.findChildViewById(rootView, id);
      if (tvFill == null) break missingId;
      id = R.id.tv_fit;
      android.widget.TextView tvFit = ViewBindings.findChildViewById(rootView, id);
      if (tvFit == null) break missingId;
      id = R.id.tv_size;
      android.widget.TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) break missingId;
      return new ActivityLayerResizeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, layerContainer, layerPreview, messageSuccess, rcvOptions, tvCancel, tvCustomSize, tvDone, tvFill, tvFit, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
