/*
 * Inflates the first-project snack bar layout with no parent and binds its single title view. If
 * the title is absent it throws a NullPointerException that names the id.
 */
package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;

public final class HomeSaveFirstProjectSnackBarBinding implements ViewBinding {
  private final View rootView;
  public final TextView tvTitle;

  public HomeSaveFirstProjectSnackBarBinding(View rootView, TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HomeSaveFirstProjectSnackBarBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout attributes produce no layout params and nothing is
    // attached, so the caller must add the root to a container itself.
    View root = inflater.inflate(R.layout.home_save_first_project_snack_bar, null, false);
    TextView tvTitle = ViewBindings.findChildViewById(root, R.id.tvTitle);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tvTitle));
    }
    return new HomeSaveFirstProjectSnackBarBinding(root, tvTitle);
  }
}
