package ixvelio.app.magiccut.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ixvelio.app.magiccut.customview.SearchView;

/** Hand-written view binding of app_search_view.xml (merged into SearchView) (no binding generator in this build). */
public final class ViewSearchBinding implements ViewBinding {
  @NonNull private final SearchView rootView;
  @NonNull public final EditText edtInput;
  @NonNull public final ImageView icBack;
  @NonNull public final ImageView icClear;
  @NonNull public final LinearLayout llInput;
  @NonNull public final LinearLayout llSearch;

  public ViewSearchBinding(@NonNull SearchView rootView, @NonNull EditText edtInput, @NonNull ImageView icBack, @NonNull ImageView icClear, @NonNull LinearLayout llInput, @NonNull LinearLayout llSearch) {
    this.rootView = rootView;
    this.edtInput = edtInput;
    this.icBack = icBack;
    this.icClear = icClear;
    this.llInput = llInput;
    this.llSearch = llSearch;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }
}
