package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of color_item_view.xml. */
public final class ColorItemBinding implements ViewBinding {
  @NonNull private final android.widget.FrameLayout rootView;
  @NonNull public final android.view.View colorCircle;
  @NonNull public final android.view.View selectedBg1;
  @NonNull public final android.view.View selectedBg2;

  public ColorItemBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.view.View colorCircle, @NonNull android.view.View selectedBg1, @NonNull android.view.View selectedBg2) {
    this.rootView = rootView;
    this.colorCircle = colorCircle;
    this.selectedBg1 = selectedBg1;
    this.selectedBg2 = selectedBg2;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.color_circle;
      android.view.View colorCircle = ViewBindings.findChildViewById(rootView, id);
      if (colorCircle == null) break missingId;
      id = R.id.selected_bg_1;
      android.view.View selectedBg1 = ViewBindings.findChildViewById(rootView, id);
      if (selectedBg1 == null) break missingId;
      id = R.id.selected_bg_2;
      android.view.View selectedBg2 = ViewBindings.findChildViewById(rootView, id);
      if (selectedBg2 == null) break missingId;
      return new ColorItemBinding((android.widget.FrameLayout) rootView, colorCircle, selectedBg1, selectedBg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
