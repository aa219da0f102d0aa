/*
 * Wraps the color_item_view tree of a color swatch: the color circle and two selection backgrounds
 * under a FrameLayout root. bind looks up the three children in order and throws, naming the first
 * one that is absent, so an instance always has all three set.
 */
package ixvelio.app.magiccut.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of color_item_view.xml. */
public final class ColorItemBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final View colorCircle;
  public final View selectedBg1;
  public final View selectedBg2;

  public ColorItemBinding(FrameLayout rootView, View colorCircle, View selectedBg1, View selectedBg2) {
    this.rootView = rootView;
    this.colorCircle = colorCircle;
    this.selectedBg1 = selectedBg1;
    this.selectedBg2 = selectedBg2;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The three lookups run in a fixed order. For example, if selected_bg_1 is missing, id already
   * holds R.id.selected_bg_1 at the break, so the message names it and selected_bg_2 is never
   * looked up.
   */
  public static ColorItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.color_circle;
      View colorCircle = ViewBindings.findChildViewById(rootView, id);
      if (colorCircle == null) break missingId;
      id = R.id.selected_bg_1;
      View selectedBg1 = ViewBindings.findChildViewById(rootView, id);
      if (selectedBg1 == null) break missingId;
      id = R.id.selected_bg_2;
      View selectedBg2 = ViewBindings.findChildViewById(rootView, id);
      if (selectedBg2 == null) break missingId;
      // The root must be a FrameLayout, or the cast throws ClassCastException after all lookups
      // have succeeded.
      return new ColorItemBinding((FrameLayout) rootView, colorCircle, selectedBg1, selectedBg2);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
