/*
 * Gives the main activity values that are computed lazily and chosen by index. Index 0 builds an
 * empty, indefinite snackbar on the root view. Index 1 takes the navigation controller from the
 * nav host fragment. Any other index runs the startup routing: if the incoming intent is not
 * handled and the user is not a pro user, it may open the premium plan screen and record the time.
 */
package app.home

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import org.koin.android.ext.android.get
import repository.ImageRepository
import app.util.orFalse
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.runBlocking
import ixvelio.app.magiccut.MagicCutApplication
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.home.MainActivity
import ixvelio.app.magiccut.screen.premium.PremiumPlanActivity
import ixvelio.app.magiccut.util.isProUser

class MainScreenLambda(private val activity: MainActivity, private val index: Int) : () -> Any {
    override fun invoke(): Any = with(activity) {
        when (index) {
            0 -> {
                Snackbar.make(binding.root, "", Snackbar.LENGTH_INDEFINITE)
            }
            1 -> {
                (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                    .navController
            }
            else -> {
                // Only a launch intent that is not handled here can lead to the premium screen.
                if (!handleIncomingIntent(intent)) {
                    // runBlocking holds the calling thread until isProUser returns.
                    if (!runBlocking { isProUser() }) {
                        val config = get<ImageRepository>().subscriptionConfig.value
                        // A null config counts as not showing the popup.
                        val showPremium = config?.shouldShowPremiumPopup.orFalse()

                        val screen =
                            if (intent.getBooleanExtra("KEY_FROM_ONBOARDING", false)) "splash_screen"
                            else "home_screen"

                        // Coming from onboarding opens the premium screen whatever the config
                        // says, and that visit is tagged with the source splash_screen.
                        if (intent.getBooleanExtra("KEY_FROM_ONBOARDING", false) || showPremium) {
                            Intent(
                                this,
                                PremiumPlanActivity::class.java
                            ).also {
                                it.putExtra("source", screen)
                                startActivity(it)
                            }

                            MagicCutApplication.getInstance().getSharedPreferences("snap_edit", 0).edit().putLong(
                                "LAST_TIME_SHOW_POPUP_PREMIUM",
                                System.currentTimeMillis()
                            ).apply()
                        }
                    }
                }
                // Returns Unit so that this branch still produces an Any.
                Unit
            }
        }
    }
}
