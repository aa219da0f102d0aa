/*
 * Builds or wraps the main activity's layout and exposes its bottom navigation bar. inflate
 * creates the tree and hands it to bind, which checks the required children before it constructs
 * the holder. A binding therefore exists only when the layout holds every view bind expects.
 */
package ixvelio.app.magiccut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import ixvelio.app.magiccut.R;

public final class ActivityMainBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final BottomNavigationView bottomNavigation;

  public ActivityMainBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against any container and
    // the view is not attached. The caller attaches getRoot() itself, for example through
    // setContentView.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  public static ActivityMainBinding bind(View root) {
    BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(root, R.id.bottom_navigation);
    // The nested conditional picks the first missing ID. It checks the navigation bar first, then
    // nav_host_fragment, and yields 0 when both are found. nav_host_fragment is only checked for
    // presence and is not kept in a field.
    int missing = bottomNavigation == null ? R.id.bottom_navigation
        : ViewBindings.findChildViewById(root, R.id.nav_host_fragment) == null ? R.id.nav_host_fragment : 0;
    if (missing != 0) {
      // getResourceName turns the numeric ID into its full resource name, so the message reads,
      // for example, "...:id/nav_host_fragment" instead of a raw integer.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missing));
    }
    // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new ActivityMainBinding((ConstraintLayout) root, bottomNavigation);
  }
}
