/*
 * Binds the lock layout, whose one required child is the unlock action item. bind throws a
 * NullPointerException naming ll_lock_btn_unlock when that child is absent. EditorMenuTextBinding
 * holds this binding as llUnlock.
 */
package ixvelio.app.magiccut.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.customview.LayerActionItemView;

/** Hand-written view binding of lock_layout.xml. */
public final class LockLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LayerActionItemView llLockBtnUnlock;

  public LockLayoutBinding(LinearLayout rootView, LayerActionItemView llLockBtnUnlock) {
    this.rootView = rootView;
    this.llLockBtnUnlock = llLockBtnUnlock;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LockLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ll_lock_btn_unlock;
      LayerActionItemView llLockBtnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llLockBtnUnlock == null) break missingId;
      // The root is cast to LinearLayout only after the child is found, so a wrong root type
      // surfaces as a ClassCastException rather than a missing-view error.
      return new LockLayoutBinding((LinearLayout) rootView, llLockBtnUnlock);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
