/*
 * Robolectric tests for MainActivity, the home shell. They cover start-up navigation, launch
 * popups driven by app config, incoming share and deep-link images, the premium screen, and the
 * recent projects grid with its hint. Tests fill ProjectStore before launching, and the
 * "snap_edit" prefs hold the first-time flags. waitFor covers background loading: it idles the
 * main looper and polls up to 300 times, 10 ms apart. The billing subscription count set by a test
 * is put back to 0 after each test.
 */
package ixvelio.app.magiccut.screen.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import billing.BillingService
import config.AppConfigManager
import dialog.PopupDialog
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Background
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity
import ixvelio.app.magiccut.screen.home.project.RecentProjectFragment
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity
import ixvelio.app.magiccut.screen.picker.ImagePickerLauncher
import ixvelio.app.magiccut.screen.premium.PremiumPlanActivity
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingBackgroundActivity
import ixvelio.app.magiccut.util.isProUser
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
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
import store.ProjectStore

@RunWith(RobolectricTestRunner::class)
class ShellTest {
    /**
     * Getters rather than stored values, so each access goes to the application of the running
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("snap_edit", 0)
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * Runs before each test, so every launch starts with notification permission already held.
     */
    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    @After
    fun reset() = BillingService.setActiveSubscriptionsForTest(0)

    /**
     * setup takes the activity to resumed, and the idle then runs what start-up posted, such as
     * popups and navigation.
     */
    private fun launch(intent: Intent = Intent(app, MainActivity::class.java)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { looper.idle() }

    private fun waitFor(condition: () -> Boolean) {
        // At most about 3 seconds: each round idles the looper, checks the condition, then sleeps
        // 10 ms for work on other threads.
        repeat(300) { looper.idle(); if (condition()) return; Thread.sleep(10) }
        throw AssertionError("condition not met")
    }

    /**
     * Popups are found among the fragments by tag, and the update popups carry a null tag.
     */
    private fun MainActivity.popup(tag: String?) = supportFragmentManager.fragments.filterIsInstance<PopupDialog>().firstOrNull { it.tag == tag }

    private fun MainActivity.projects(): RecentProjectFragment {
        binding.bottomNavigation.selectedItemId = R.id.projectFragment
        looper.idle()
        // Bottom navigation swaps the nav host's child fragment, and after the switch the primary
        // navigation fragment is the projects screen.
        return supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as RecentProjectFragment
    }

    /**
     * The list is measured and laid out at 1080 × 1920 by hand so rows exist for the test to
     * click.
     */
    private fun RecentProjectFragment.list() = binding.rcvList.also { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }

    /**
     * Each saved template has only an id, a 3:4 ratio and a solid background.
     */
    private fun save(vararg ids: String) = ids.forEach { ProjectStore(app).save(Template(it, aspectRatio = AspectRatio(3, 4), background = Background("#FF0000"))) }

    @Test
    fun startShowsHomeAndBottomBarSwitchesToProjects() {
        val activity = launch().get()
        val nav = activity.navControllerLazy.value
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        activity.projects()
        assertEquals(R.id.projectFragment, nav.currentDestination?.id)
        // Back from projects returns to home.
        activity.onBackPressed()
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }

    @Test
    fun launchChecks() {
        // A forced update shows a popup that cannot be cancelled and holds back the waiting-pro
        // popup.
        AppConfigManager.update("""{"version_config":{"is_force_update":true}}""", app)
        val forced = launch().get()
        assertFalse(forced.popup(null)!!.isCancelable)
        assertNull(forced.popup(PopupWaitingProDialog.TAG))

        // An optional update names the new version, and once that popup is dismissed the
        // waiting-pro popup follows.
        AppConfigManager.update("""{"latest_app_version":"9.9","version_config":{"is_new_update":true}}""", app)
        val optional = launch().get()
        assertTrue(optional.popup(null)!!.message.toString().contains("9.9"))
        optional.popup(null)!!.dismiss()
        looper.idle()
        assertNotNull(optional.popup(PopupWaitingProDialog.TAG))
        // A promotion config shows its popup in place of the waiting-pro one.
        AppConfigManager.update("""{"promotion":{"url":"https://example.org","title":"Sale","body":"-50%"}}""", app)
        val promo = launch().get()
        assertNotNull(promo.popup(PopupPromotionDialog.TAG))
        assertNull(promo.popup(PopupWaitingProDialog.TAG))

        // Coming from onboarding opens the premium plan with source "splash_screen" and records
        // when it was shown.
        val started = shadowOf(launch(Intent(app, MainActivity::class.java).putExtra("KEY_FROM_ONBOARDING", true)).get()).nextStartedActivity
        assertEquals(PremiumPlanActivity::class.java.name, started.component?.className)
        assertEquals("splash_screen", started.getStringExtra("source"))
        assertTrue(prefs.getLong("LAST_TIME_SHOW_POPUP_PREMIUM", 0) > 0)
    }

    @Test
    fun incomingImageOpensPickerOncePerLink() {
        val uri = Uri.parse("content://media/1")
        val shared = Intent(Intent.ACTION_SEND).setClass(app, MainActivity::class.java).putExtra(Intent.EXTRA_STREAM, uri)
        val home = shadowOf(launch(shared).get())
        // A shared image goes first to the image picker, with the uri as data.
        val picker = home.nextStartedActivityForResult.intent
        assertEquals(ImagePickerActivity::class.java.name, picker.component?.className)
        assertEquals(uri, picker.data)
        shadowOf(app).grantPermissions(ImagePickerLauncher.PERMISSION)
        // With the picker's permission granted and an OK result, the same uri moves on to
        // background removal.
        home.receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        looper.idle()
        val removal = home.nextStartedActivityForResult.intent
        assertEquals(RemovingBackgroundActivity::class.java.name, removal.component?.className)
        assertEquals(uri, removal.data)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("magiccut://open?uri=content%3A%2F%2Fx%2F2")).setClass(app, MainActivity::class.java)
        val controller = launch(link)
        assertEquals(Uri.parse("content://x/2"), shadowOf(controller.get()).nextStartedActivityForResult.intent.data)
        // Once handled, the incoming uri is cleared from the view model, and a null intent reports
        // not handled.
        assertNull(controller.get().viewModel.incomingImageUri.value)
        assertFalse(controller.get().handleIncomingIntent(null))
        // A new intent to the running activity is handled as well, opening the picker for the new
        // link.
        controller.newIntent(Intent(link).setData(Uri.parse("magiccut://open?uri=content%3A%2F%2Fx%2F3")))
        looper.idle()
        assertEquals(Uri.parse("content://x/3"), shadowOf(controller.get()).nextStartedActivityForResult.intent.data)

        // The pick-image extra shows an AlertDialog whose positive button carries the authorize
        // label.
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("KEY_SHOULD_PICK_IMAGE", true))
        looper.idle()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.btn_authorize), prompt.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun premiumScreenWithBillingStandIn() {
        val screen = Robolectric.buildActivity(PremiumPlanActivity::class.java, PremiumPlanActivity.newIntent(app, "home_screen")).setup().get()
        assertEquals("home_screen", screen.source)
        // Continue with no active subscription ends with the not-available status.
        screen.findViewById<View>(R.id.premium_continue).performClick()
        waitFor { screen.findViewById<TextView>(R.id.premium_status).text == app.getString(R.string.premium_not_available) }
        assertFalse(runBlocking { isProUser() })
        // isProUser follows the subscription count the billing service reports.
        BillingService.setActiveSubscriptionsForTest(1)
        assertTrue(runBlocking { isProUser() })
    }

    @Test
    fun projectsGridSelectDeleteAndBack() {
        save("a", "b", "c")
        val activity = launch().get()
        val fragment = activity.projects()
        // Three saved projects appear as three rows once loading finishes.
        waitFor { fragment.list().adapter?.itemCount == 3 }
        fun tick() = fragment.list().getChildAt(0).findViewById<View>(R.id.checkbox).performClick()
        fragment.binding.select.performClick()
        tick()
        // Back while selecting leaves selection mode and stays on projects rather than going home.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.INVISIBLE, fragment.binding.layoutMenu.visibility)
        assertEquals(R.id.projectFragment, activity.navControllerLazy.value.currentDestination?.id)
        fragment.binding.select.performClick()
        // Entering selection again starts with nothing chosen.
        assertEquals(listOf<Template>(), fragment.controller.getCurrentSelectedList())
        tick()
        fragment.binding.delete.performClick()
        // Deleting one project leaves two in the store and clears the selection. A deleted banner
        // then shows and hides again within 600 ms.
        waitFor { fragment.binding.layoutDeleted.visibility == View.VISIBLE }
        assertEquals(2, ProjectStore(app).load().size)
        assertEquals(listOf<Template>(), fragment.controller.getCurrentSelectedList())
        looper.idleFor(600, TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, fragment.binding.layoutDeleted.visibility)
        // Select all followed by delete empties the store.
        fragment.binding.selectAll.isChecked = true
        fragment.binding.delete.performClick()
        waitFor { ProjectStore(app).load().isEmpty() && fragment.binding.layoutDeleted.visibility == View.VISIBLE }
    }

    @Test
    fun projectPopupDuplicatesAndTapOpensEditor() {
        save("a")
        val activity = launch().get()
        val fragment = activity.projects()
        waitFor { fragment.list().childCount == 1 }
        // The more button opens a popup window whose duplicate item adds a second row.
        fragment.list().getChildAt(0).findViewById<View>(R.id.iv_more).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_duplicate).performClick()
        waitFor { fragment.list().childCount == 2 }
        // Tapping a row starts the editor.
        fragment.list().getChildAt(0).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LayerEditorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun firstProjectHintOnceOpensProjectsAndHides() {
        save("a")
        val activity = launch().get()
        // With a saved project the hint snackbar appears, and tapping its content opens projects.
        waitFor { activity.hintSnackbar.isShown }
        (activity.hintSnackbar.view as ViewGroup).getChildAt(0).performClick()
        assertEquals(R.id.projectFragment, activity.navControllerLazy.value.currentDestination?.id)
        // A second launch keeps the hint hidden until the prefs are cleared.
        val again = launch().get()
        looper.idleFor(1, TimeUnit.SECONDS)
        assertFalse(again.hintSnackbar.isShown)
        prefs.edit().clear().commit()
        val third = launch().get()
        waitFor { third.hintSnackbar.isShown }
        // The hint also hides by itself within 9 seconds.
        looper.idleFor(9, TimeUnit.SECONDS)
        assertFalse(third.hintSnackbar.isShown)
    }

    @Test
    fun projectFetchErrorShowsRefreshAlert() {
        // A plain file where the projects folder should be makes loading fail, which shows an
        // alert with a refresh button.
        File(app.filesDir, "projects").writeText("not a folder")
        launch()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.text == app.getString(R.string.alert_refresh) }
    }
}
