/*
 * Keeps the main activity's bottom bar and hint in step with every navigation change.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.home.MainActivity

/** The bottom bar shows (and marks) home and projects only; opening projects closes the first-project hint. */
class DestinationChangedListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        MainActivityActionLambda(activity, 1).invoke(destination.id == R.id.homeFragment || destination.id == R.id.projectFragment)
        // Destinations without a menu item find null, so the previously checked item stays
        // checked.
        activity.binding.bottomNavigation.menu.findItem(destination.id)?.isChecked = true
        if (destination.id == R.id.projectFragment && activity.hintSnackbar.isShown) activity.hintSnackbar.dismiss()
    }
}
