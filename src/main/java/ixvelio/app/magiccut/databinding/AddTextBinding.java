package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of add_text.xml. */
public final class AddTextBinding implements ViewBinding {
  @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull public final android.view.View btnClose;
  @NonNull public final android.widget.EditText edtText;
  @NonNull public final android.view.View gravityCenter;
  @NonNull public final android.view.View gravityEnd;
  @NonNull public final android.view.View gravityStart;
  @NonNull public final android.view.View llBottomKeyboard;
  @NonNull public final android.view.View llBottomList;
  @NonNull public final com.airbnb.epoxy.EpoxyRecyclerView rcvStyles;
  @NonNull public final com.airbnb.epoxy.EpoxyRecyclerView rcvStylesShort;
  @NonNull public final com.google.android.material.slider.Slider sliderTextSize;
  @NonNull public final android.widget.TextView tvCancel;
  @NonNull public final android.widget.TextView tvDone;

  public AddTextBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.view.View btnClose, @NonNull android.widget.EditText edtText, @NonNull android.view.View gravityCenter, @NonNull android.view.View gravityEnd, @NonNull android.view.View gravityStart, @NonNull android.view.View llBottomKeyboard, @NonNull android.view.View llBottomList, @NonNull com.airbnb.epoxy.EpoxyRecyclerView rcvStyles, @NonNull com.airbnb.epoxy.EpoxyRecyclerView rcvStylesShort, @NonNull com.google.android.material.slider.Slider sliderTextSize, @NonNull android.widget.TextView tvCancel, @NonNull android.widget.TextView tvDone) {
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
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_text, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static AddTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      android.view.View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) break missingId;
      id = R.id.edt_text;
      android.widget.EditText edtText = ViewBindings.findChildViewById(rootView, id);
      if (edtText == null) break missingId;
      id = R.id.gravity_center;
      android.view.View gravityCenter = ViewBindings.findChildViewById(rootView, id);
      if (gravityCenter == null) break missingId;
      id = R.id.gravity_end;
      android.view.View gravityEnd = ViewBindings.findChildViewById(rootView, id);
      if (gravityEnd == null) break missingId;
      id = R.id.gravity_start;
      android.view.View gravityStart = ViewBindings.findChildViewById(rootView, id);
      if (gravityStart == null) break missingId;
      id = R.id.ll_bottom_keyboard;
      android.view.View llBottomKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (llBottomKeyboard == null) break missingId;
      id = R.id.ll_bottom_list;
      android.view.View llBottomList = ViewBindings.findChildViewById(rootView, id);
      if (llBottomList == null) break missingId;
      id = R.id.rcv_styles;
      com.airbnb.epoxy.EpoxyRecyclerView rcvStyles = ViewBindings.findChildViewById(rootView, id);
      if (rcvStyles == null) break missingId;
      id = R.id.rcv_styles_short;
      com.airbnb.epoxy.EpoxyRecyclerView rcvStylesShort = ViewBindings.findChildViewById(rootView, id);
      if (rcvStylesShort == null) break missingId;
      id = R.id.slider_text_size;
      com.google.android.material.slider.Slider sliderTextSize = ViewBindings.findChildViewById(rootView, id);
      if (sliderTextSize == null) break missingId;
      id = R.id.tv_cancel;
      android.widget.TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) break missingId;
      id = R.id.tv_done;
      android.widget.TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) break missingId;
      return new AddTextBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnClose, edtText, gravityCenter, gravityEnd, gravityStart, llBottomKeyboard, llBottomList, rcvStyles, rcvStylesShort, sliderTextSize, tvCancel, tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
