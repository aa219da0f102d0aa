package app.home

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.home.MainActivity

/**
 * Follows the main screen's destination: the bottom bar shows only on home and projects, marks the current
 * one, and the first-project hint closes once the projects screen is open.
 */
class DestinationChangedListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val isTopLevel = destination.id == R.id.homeFragment || destination.id == R.id.projectFragment
        MainActivityActionLambda(activity, 1).invoke(isTopLevel)
        activity.binding.bottomNavigation.menu.findItem(destination.id)?.isChecked = true
        if (destination.id == R.id.projectFragment && activity.secondaryBinding.isShown) {
            activity.secondaryBinding.dismiss()
        }
    }
}
