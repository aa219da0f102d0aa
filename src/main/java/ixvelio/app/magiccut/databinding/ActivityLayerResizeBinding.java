/*
 * Keeps references to the resize screen's preview card, option list and text controls so screen
 * code can use them as fields. Instances come only from the constructor, which stores views that
 * were already found, with no checks. getRoot hands back the ConstraintLayout that contains them
 * all, for the host to attach.
 */
package ixvelio.app.magiccut.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import ixvelio.app.magiccut.screen.editor.resize.ResizePreviewView;

/** Hand-written view binding of activity_layer_resize.xml. */
public final class ActivityLayerResizeBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final CardView layerContainer;
  public final ResizePreviewView layerPreview;
  public final LinearLayout messageSuccess;
  public final EpoxyRecyclerView rcvOptions;
  public final TextView tvCancel;
  public final TextView tvCustomSize;
  public final TextView tvDone;
  public final TextView tvFill;
  public final TextView tvFit;
  public final TextView tvSize;

  /**
   * Seven of the parameters are TextView, so passing two of them in swapped order still compiles
   * and is not caught at runtime either. Only the declared order gives each field the right view.
   */
  public ActivityLayerResizeBinding(ConstraintLayout rootView, CardView layerContainer, ResizePreviewView layerPreview, LinearLayout messageSuccess, EpoxyRecyclerView rcvOptions, TextView tvCancel, TextView tvCustomSize, TextView tvDone, TextView tvFill, TextView tvFit, TextView tvSize) {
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

  /**
   * Returns the stored root unchanged, so every call gives the same instance.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
