package ixvelio.app.magiccut.screen.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import config.AppConfigManager
import dialog.PopupDialog
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity
import ixvelio.app.magiccut.screen.premium.PremiumPlanActivity
import ixvelio.app.magiccut.screen.home.project.RecentProjectFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ShellTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("snap_edit", 0)

    private fun launch(intent: Intent = Intent(app, MainActivity::class.java)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun MainActivity.popup(tag: String?) =
        supportFragmentManager.fragments.filterIsInstance<PopupDialog>().firstOrNull { it.tag == tag }

    @Test
    fun launchShowsHomeAndBottomBarSwitchesToProjects() {
        val activity = launch().get()
        val nav = activity.navControllerLazy.value
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        activity.binding.bottomNavigation.selectedItemId = R.id.projectFragment
        idle()
        assertEquals(R.id.projectFragment, nav.currentDestination?.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is RecentProjectFragment)
        activity.onBackPressed()
        idle()
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }

    @Test
    fun forcedUpdateIsNotCancelableAndHidesOtherPopups() {
        AppConfigManager.update("""{"version_config":{"is_force_update":true,"url":"https://example.org"}}""", app)
        val activity = launch().get()
        val dialog = activity.popup(null)!!
        assertFalse(dialog.isCancelable)
        assertNull(activity.popup(PopupWaitingProDialog.TAG))
    }

    @Test
    fun optionalUpdateLeadsToWaitingProPopupShownOnce() {
        AppConfigManager.update("""{"latest_app_version":"9.9","version_config":{"is_new_update":true}}""", app)
        val activity = launch().get()
        val update = activity.popup(null)!!
        assertTrue(update.isCancelable)
        assertTrue(update.message.toString().contains("9.9"))
        update.dismiss()
        idle()
        assertNotNull(activity.popup(PopupWaitingProDialog.TAG))
        assertTrue(prefs.getBoolean("HAS_SHOWN_PRO_POPUP", false))
        AppConfigManager.update("{}", app)
        assertNull(launch().get().popup(PopupWaitingProDialog.TAG))
    }

    @Test
    fun promotionPopupWinsWhenUrlIsSet() {
        AppConfigManager.update("""{"promotion":{"url":"https://example.org/p","title":"Sale","body":"50%"}}""", app)
        val activity = launch().get()
        assertNotNull(activity.popup(PopupPromotionDialog.TAG))
        assertNull(activity.popup(PopupWaitingProDialog.TAG))
    }

    @Test
    fun onboardingLaunchOpensPremiumAndStoresTime() {
        val intent = Intent(app, MainActivity::class.java).putExtra("KEY_FROM_ONBOARDING", true)
        val started = shadowOf(launch(intent).get()).nextStartedActivity
        assertEquals(PremiumPlanActivity::class.java.name, started.component?.className)
        assertEquals("splash_screen", started.getStringExtra("source"))
        assertTrue(prefs.getLong("LAST_TIME_SHOW_POPUP_PREMIUM", 0) > 0)
    }

    @Test
    fun sharedImageOpensPickerWithIt() {
        val uri = Uri.parse("content://media/external/images/1")
        val intent = Intent(Intent.ACTION_SEND).setClass(app, MainActivity::class.java)
            .setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
        val started = shadowOf(launch(intent).get()).nextStartedActivityForResult.intent
        assertEquals(ImagePickerActivity::class.java.name, started.component?.className)
        assertEquals(uri, started.data)
    }

    @Test
    fun deepLinkOpensPickerOncePerLink() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("magiccut://open?uri=content%3A%2F%2Fx%2F2"))
            .setClass(app, MainActivity::class.java)
        val activity = launch(intent).get()
        assertEquals(Uri.parse("content://x/2"), shadowOf(activity).nextStartedActivityForResult.intent.data)
        assertFalse(activity.handleIncomingIntent(null))
    }

    @Test
    fun newIntentAskingToPickWithoutImageShowsPermissionPrompt() {
        val controller = launch()
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("KEY_SHOULD_PICK_IMAGE", true))
        idle()
        assertTrue(controller.get().viewModel.shouldPickImage.value)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.btn_authorize), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
    }
}
