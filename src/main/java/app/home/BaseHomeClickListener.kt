/*
 * Click handler shared by the home toolbar's buttons, choosing its action by the kind given at
 * construction.
 */
package app.home

import android.view.View
import androidx.lifecycle.lifecycleScope
import ixvelio.app.magiccut.screen.setting.SettingActivity
import ixvelio.app.magiccut.util.isProUser
import kotlinx.coroutines.launch

/** Toolbar buttons: kind 0 the premium chip (premium screen unless pro), 1 the menu (settings). */
class BaseHomeClickListener(private val fragment: BaseHomeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            // The pro check suspends, so it runs in the fragment's lifecycle scope and is dropped
            // if the fragment is destroyed first.
            fragment.lifecycleScope.launch { if (!isProUser()) fragment.openPremiumPlan("home_premium_chip") }
        } else {
            fragment.startActivity(SettingActivity.newIntent(fragment.requireContext()))
        }
    }
}
