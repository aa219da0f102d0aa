package androidx.activity

import viewmodel.BaseFragment

/**
 * The back-press callback of a BaseFragment ([kind] 3): back goes to fragment.goBack(). It steps aside while
 * goBack runs, so a goBack that presses back on the activity reaches the next handler instead of itself.
 */
class v_2(private val kind: Int, private val fragment: BaseFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        isEnabled = false
        try {
            fragment.goBack()
        } finally {
            isEnabled = true
        }
    }
}
