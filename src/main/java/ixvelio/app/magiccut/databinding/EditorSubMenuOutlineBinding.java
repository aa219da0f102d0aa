package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of editor_sub_menu_outline.xml. */
public final class EditorSubMenuOutlineBinding implements ViewBinding {
  @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull public final com.airbnb.epoxy.EpoxyRecyclerView rvColor;
  @NonNull public final androidx.core.widget.NestedScrollView scroller;
  @NonNull public final com.google.android.material.slider.Slider sliderBlur;
  @NonNull public final com.google.android.material.slider.Slider sliderSize;
  @NonNull public final ixvelio.app.magiccut.databinding.EditorSubMenuTopBinding viewTop;

  public EditorSubMenuOutlineBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.airbnb.epoxy.EpoxyRecyclerView rvColor, @NonNull androidx.core.widget.NestedScrollView scroller, @NonNull com.google.android.material.slider.Slider sliderBlur, @NonNull com.google.android.material.slider.Slider sliderSize, @NonNull ixvelio.app.magiccut.databinding.EditorSubMenuTopBinding viewTop) {
    this.rootView = rootView;
    this.rvColor = rvColor;
    this.scroller = scroller;
    this.sliderBlur = sliderBlur;
    this.sliderSize = sliderSize;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorSubMenuOutlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_color;
      com.airbnb.epoxy.EpoxyRecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) break missingId;
      id = R.id.scroller;
      androidx.core.widget.NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) break missingId;
      id = R.id.slider_blur;
      com.google.android.material.slider.Slider sliderBlur = ViewBindings.findChildViewById(rootView, id);
      if (sliderBlur == null) break missingId;
      id = R.id.slider_size;
      com.google.android.material.slider.Slider sliderSize = ViewBindings.findChildViewById(rootView, id);
      if (sliderSize == null) break missingId;
      id = R.id.view_top;
      View viewTopView = ViewBindings.findChildViewById(rootView, id);
      if (viewTopView == null) break missingId;
      ixvelio.app.magiccut.databinding.EditorSubMenuTopBinding viewTop = ixvelio.app.magiccut.databinding.EditorSubMenuTopBinding.bind(viewTopView);
      return new EditorSubMenuOutlineBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, rvColor, scroller, sliderBlur, sliderSize, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
