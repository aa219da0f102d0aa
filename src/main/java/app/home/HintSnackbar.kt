/*
 * Wraps the main screen's hint snackbar, built once with this holder, so callers can show, dismiss
 * or check it without the Snackbar type.
 */
package app.home

import android.view.View
import com.google.android.material.snackbar.Snackbar
import ixvelio.app.magiccut.screen.home.MainActivity

/** The main screen's hint bar: the snackbar of MainScreenLambda(activity, 0). */
class HintSnackbar(activity: MainActivity) {
    private val snackbar = MainScreenLambda(activity, 0).invoke() as Snackbar

    val isShown: Boolean get() = snackbar.isShown

    val view: View get() = snackbar.view

    fun show() = snackbar.show()

    fun dismiss() = snackbar.dismiss()
}
