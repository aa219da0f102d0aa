/*
 * Waits one second, then registers a destination-changed listener on the activity's navigation
 * controller.
 */
package app.home

import kotlinx.coroutines.delay
import ixvelio.app.magiccut.screen.home.MainActivity

suspend fun delayedPopupCoroutine(activity: MainActivity) {
    delay(1_000)

    activity.run {
        navControllerLazy.value.addOnDestinationChangedListener(DestinationChangedListener(this))
    }
}
