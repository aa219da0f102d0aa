package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ixvelio.app.magiccut.R;

/** Hand-written view binding of lock_layout.xml. */
public final class LockLayoutBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView llLockBtnUnlock;

  public LockLayoutBinding(@NonNull android.widget.LinearLayout rootView, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView llLockBtnUnlock) {
    this.rootView = rootView;
    this.llLockBtnUnlock = llLockBtnUnlock;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_lock_btn_unlock;
      ixvelio.app.magiccut.customview.LayerActionItemView llLockBtnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llLockBtnUnlock == null) break missingId;
      return new LockLayoutBinding((android.widget.LinearLayout) rootView, llLockBtnUnlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
