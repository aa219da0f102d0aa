/*
 * Routes system back presses to BaseFragment.goBack; the finally block re-enables the callback
 * even if goBack throws, so later back presses still reach the fragment.
 */
package viewmodel

import androidx.activity.OnBackPressedCallback

/** Back goes to fragment.goBack(); the callback steps aside meanwhile so a goBack that presses back reaches the next handler. */
class GoBackCallback(private val kind: Int, private val fragment: BaseFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        isEnabled = false
        try {
            fragment.goBack()
        } finally {
            isEnabled = true
        }
    }
}
