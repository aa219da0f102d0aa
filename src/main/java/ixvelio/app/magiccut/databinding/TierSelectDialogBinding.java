/*
 * Binds the tier selection dialog: a title, standard and pro tier rows, and a pro state text.
 * inflate creates the layout and passes it to bind. bind resolves the four ids in order and throws
 * a NullPointerException naming the first absent one, so a returned binding has all fields set.
 */
package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of dialog_tier_select.xml (no binding generator in this build). */
public final class TierSelectDialogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvTierTitle;
  @NonNull public final LinearLayout vTierStandard;
  @NonNull public final LinearLayout vTierPro;
  @NonNull public final TextView tvTierProState;

  public TierSelectDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTierTitle, @NonNull LinearLayout vTierStandard, @NonNull LinearLayout vTierPro, @NonNull TextView tvTierProState) {
    this.rootView = rootView;
    this.tvTierTitle = tvTierTitle;
    this.vTierStandard = vTierStandard;
    this.vTierPro = vTierPro;
    this.tvTierProState = tvTierProState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TierSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tier_select, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static TierSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id being sought, so the break leaves it on the missing one. For example, with
    // vTierPro absent, tvTierTitle and vTierStandard are found and the message names vTierPro.
    missingId: {
      id = R.id.tvTierTitle;
      TextView tvTierTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTierTitle == null) break missingId;
      id = R.id.vTierStandard;
      LinearLayout vTierStandard = ViewBindings.findChildViewById(rootView, id);
      if (vTierStandard == null) break missingId;
      id = R.id.vTierPro;
      LinearLayout vTierPro = ViewBindings.findChildViewById(rootView, id);
      if (vTierPro == null) break missingId;
      id = R.id.tvTierProState;
      TextView tvTierProState = ViewBindings.findChildViewById(rootView, id);
      if (tvTierProState == null) break missingId;
      return new TierSelectDialogBinding((LinearLayout) rootView, tvTierTitle, vTierStandard, vTierPro, tvTierProState);
    }
    // This local String shares the name missingId with the label above. Java keeps labels and
    // variables in separate namespaces, so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
