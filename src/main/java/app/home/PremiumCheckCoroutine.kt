/*
 * Waits eight seconds, then dismisses the activity's hint snackbar if it is still showing.
 */
package app.home

import kotlinx.coroutines.delay
import ixvelio.app.magiccut.screen.home.MainActivity

suspend fun premiumCheckCoroutine(activity: MainActivity) {
    delay(8000)

    if (activity.hintSnackbar.isShown) {
        activity.hintSnackbar.dismiss()
    }
}
