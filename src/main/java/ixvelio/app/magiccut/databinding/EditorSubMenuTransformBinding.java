package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of editor_sub_menu_transform.xml. */
public final class EditorSubMenuTransformBinding implements ViewBinding {
  @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull public final androidx.core.widget.NestedScrollView scroller;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView transform90;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView flipHorizontal;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView flipVertical;
  @NonNull public final ixvelio.app.magiccut.databinding.EditorSubMenuTopBinding viewTop;

  public EditorSubMenuTransformBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.core.widget.NestedScrollView scroller, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView transform90, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView flipHorizontal, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView flipVertical, @NonNull ixvelio.app.magiccut.databinding.EditorSubMenuTopBinding viewTop) {
    this.rootView = rootView;
    this.scroller = scroller;
    this.transform90 = transform90;
    this.flipHorizontal = flipHorizontal;
    this.flipVertical = flipVertical;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorSubMenuTransformBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scroller;
      androidx.core.widget.NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) break missingId;
      id = R.id.transform_90;
      ixvelio.app.magiccut.customview.LayerActionItemView transform90 = ViewBindings.findChildViewById(rootView, id);
      if (transform90 == null) break missingId;
      id = R.id.transform_flip_horizontal;
      ixvelio.app.magiccut.customview.LayerActionItemView flipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (flipHorizontal == null) break missingId;
      id = R.id.transform_flip_vertical;
      ixvelio.app.magiccut.customview.LayerActionItemView flipVertical = ViewBindings.findChildViewById(rootView, id);
      if (flipVertical == null) break missingId;
      id = R.id.view_top;
      View viewTopView = ViewBindings.findChildViewById(rootView, id);
      if (viewTopView == null) break missingId;
      ixvelio.app.magiccut.databinding.EditorSubMenuTopBinding viewTop = ixvelio.app.magiccut.databinding.EditorSubMenuTopBinding.bind(viewTopView);
      return new EditorSubMenuTransformBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, scroller, transform90, flipHorizontal, flipVertical, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
