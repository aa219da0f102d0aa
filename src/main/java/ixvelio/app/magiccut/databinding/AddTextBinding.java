/*
 * Inflates and binds the add-text panel, from the text field, alignment controls and size slider
 * to the style lists and cancel and done labels. inflate creates the add_text tree and passes it
 * to bind, which looks up twelve required children in a fixed order. bind throws at the first one
 * not found, naming that ID, so a constructed binding always has every field set. The constructor
 * can also be called directly with views found elsewhere.
 */
package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of add_text.xml. */
public final class AddTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final View btnClose;
  public final EditText edtText;
  public final View gravityCenter;
  public final View gravityEnd;
  public final View gravityStart;
  public final View llBottomKeyboard;
  public final View llBottomList;
  public final EpoxyRecyclerView rcvStyles;
  public final EpoxyRecyclerView rcvStylesShort;
  public final Slider sliderTextSize;
  public final TextView tvCancel;
  public final TextView tvDone;

  public AddTextBinding(ConstraintLayout rootView, View btnClose, EditText edtText, View gravityCenter, View gravityEnd, View gravityStart, View llBottomKeyboard, View llBottomList, EpoxyRecyclerView rcvStyles, EpoxyRecyclerView rcvStylesShort, Slider sliderTextSize, TextView tvCancel, TextView tvDone) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.edtText = edtText;
    this.gravityCenter = gravityCenter;
    this.gravityEnd = gravityEnd;
    this.gravityStart = gravityStart;
    this.llBottomKeyboard = llBottomKeyboard;
    this.llBottomList = llBottomList;
    this.rcvStyles = rcvStyles;
    this.rcvStylesShort = rcvStylesShort;
    this.sliderTextSize = sliderTextSize;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with the parent but without attaching, so the root's layout params are built for that
   * parent's type. addView then attaches the root only when asked. With attachToParent false, the
   * root comes back detached and the caller decides where it goes.
   */
  public static AddTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_text, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Each lookup depends on the one before it succeeding, so the order here decides which ID is
   * reported when several are missing.
   */
  public static AddTextBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to a single throw. id is assigned just
    // before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.btn_close;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      // For example, if btn_close is present but edt_text is missing, id is R.id.edt_text at the
      // break, the message names edt_text, and the remaining ten lookups never run.
      if (btnClose == null) break missingId;
      id = R.id.edt_text;
      // findChildViewById is generic, so its result is cast to EditText on assignment. A view with
      // this ID of another type throws ClassCastException here rather than the missing-view
      // exception.
      EditText edtText = ViewBindings.findChildViewById(rootView, id);
      if (edtText == null) break missingId;
      id = R.id.gravity_center;
      View gravityCenter = ViewBindings.findChildViewById(rootView, id);
      if (gravityCenter == null) break missingId;
      id = R.id.gravity_end;
      View gravityEnd = ViewBindings.findChildViewById(rootView, id);
      if (gravityEnd == null) break missingId;
      id = R.id.gravity_start;
      View gravityStart = ViewBindings.findChildViewById(rootView, id);
      if (gravityStart == null) break missingId;
      id = R.id.ll_bottom_keyboard;
      View llBottomKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (llBottomKeyboard == null) break missingId;
      id = R.id.ll_bottom_list;
      View llBottomList = ViewBindings.findChildViewById(rootView, id);
      if (llBottomList == null) break missingId;
      id = R.id.rcv_styles;
      EpoxyRecyclerView rcvStyles = ViewBindings.findChildViewById(rootView, id);
      if (rcvStyles == null) break missingId;
      id = R.id.rcv_styles_short;
      EpoxyRecyclerView rcvStylesShort = ViewBindings.findChildViewById(rootView, id);
      if (rcvStylesShort == null) break missingId;
      id = R.id.slider_text_size;
      Slider sliderTextSize = ViewBindings.findChildViewById(rootView, id);
      if (sliderTextSize == null) break missingId;
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) break missingId;
      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) break missingId;
      // Reached only when all twelve lookups found a view. The cast throws ClassCastException if
      // the root passed in is not a ConstraintLayout.
      return new AddTextBinding((ConstraintLayout) rootView, btnClose, edtText, gravityCenter, gravityEnd, gravityStart, llBottomKeyboard, llBottomList, rcvStyles, rcvStylesShort, sliderTextSize, tvCancel, tvDone);
    }
    // getResourceName turns the remembered numeric ID into its readable resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
