/*
 * Turns typed routes into NavController navigation, passing each route's bundle as the
 * destination's arguments.
 */
package navigation

import androidx.navigation.NavController
import homebase.CategoryRoute
import ixvelio.app.magiccut.R

/** Navigates to the app's routes through [navController]. */
class AppNavigator(private val navController: NavController) {

    fun navigate(route: CategoryRoute) {
        navController.navigate(R.id.categoryFragment, route.toBundle())
    }
}
