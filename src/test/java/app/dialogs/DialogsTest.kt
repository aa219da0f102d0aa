/*
 * Robolectric tests of the app's dialogs: each one is shown on a settings activity, its buttons
 * are clicked, and the test checks the fragment result, the analytics events logged and whether
 * the dialog dismissed itself. Results reach the shared results map through fragment result
 * listeners registered in setUp, and events are read back from FirebaseAnalytics. Every step that
 * commits, clicks or dismisses is followed by idle, so queued main-looper work has run before the
 * assertions.
 */
package app.dialogs

import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import di.ModuleInitializer
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.screen.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    private lateinit var host: SettingActivity
    private val results = mutableMapOf<String, Bundle>()

    @Before
    fun setUp() {
        // Events from earlier tests would break the exact counts and the single() calls below.
        FirebaseAnalytics.clearLoggedEvents()
        host = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The listeners live as long as the activity and keep only the latest bundle for each
        // result key.
        for (key in listOf("SimpleDownloadImageFragment", "CustomSizeDialogFragment")) {
            host.supportFragmentManager.setFragmentResultListener(key, host) { k, b -> results[k] = b }
        }
    }

    /**
     * Showing, dismissing and click handlers post work to the main looper; running that work makes
     * their effects visible to the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : DialogFragment> show(dialog: T): T {
        dialog.show(host.supportFragmentManager, "dialog")
        idle()
        return dialog
    }

    private fun events(name: String) = FirebaseAnalytics.loggedEvents().filter { it.name == name }

    /**
     * Shared by the two tier tests: standard answers "free", pro answers "pro", and the tap event
     * carries the tier and the service mode passed to newInstance.
     */
    private fun tierTap(useProButton: Boolean, expected: String, tier: String) {
        val dialog = show(TierSelectDialog.newInstance("remove_background"))
        (if (useProButton) dialog.binding.vTierPro else dialog.binding.vTierStandard).performClick()
        idle()
        assertEquals(expected, results["SimpleDownloadImageFragment"]?.getString("data"))
        val tap = events("POPUP_SELECT_TIER_TAP").single()
        assertEquals(tier, tap.params.getString("tier"))
        assertEquals("remove_background", tap.params.getString("service_mode"))
        // Picking a tier also dismisses the dialog.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun tierDialogGivesFreeForStandard() = tierTap(false, "free", "standard")

    @Test
    fun tierDialogGivesProForPro() = tierTap(true, "pro", "pro")

    @Test
    fun loadingDialogShowsTitleOnlyWhenGivenAndCancelsOnlyWhenAsked() {
        // Without arguments the title row is hidden and back or outside taps cannot cancel the
        // dialog.
        val plain = show(LoadingDialogFragment())
        assertEquals(View.GONE, plain.requireView().findViewById<TextView>(R.id.vContent).visibility)
        assertFalse(plain.isCancelable)
        plain.dismiss()
        idle()

        val titled = show(LoadingDialogFragment().apply { arguments = bundleOf("dialog_title" to "Saving", "cancelable" to true) })
        val content = titled.requireView().findViewById<TextView>(R.id.vContent)
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals("Saving", content.text.toString())
        assertTrue(titled.isCancelable)
    }

    @Test
    fun permissionDialogGoesToSettingsOrCancels() {
        var called = 0
        val dialog = show(PermissionDialogFragment().also { it.callback = { called++ } })
        assertFalse(dialog.isCancelable)
        dialog.requireView().findViewById<View>(R.id.vGoSetting).performClick()
        idle()
        // nextStartedActivity also consumes the intent, so the null check further down sees only
        // what the cancel click started.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(host).nextStartedActivity.action)
        assertEquals(1, called)
        assertFalse(dialog.isAdded)

        val other = show(PermissionDialogFragment().also { it.callback = { called++ } })
        other.requireView().findViewById<View>(R.id.vCancel).performClick()
        idle()
        // Still 1: only the settings button runs the callback.
        assertEquals(1, called)
        assertNull(shadowOf(host).nextStartedActivity)
        assertFalse(other.isAdded)
    }

    @Test
    fun customSizeAppliesOnlyValidSizesAndLogsEvents() {
        val dialog = show(CustomSizeDialogFragment())
        val view = dialog.requireView()
        val apply = view.findViewById<View>(R.id.tv_apply)
        val width = view.findViewById<EditText>(R.id.wEdt)
        val height = view.findViewById<EditText>(R.id.hEdt)
        // Showing the dialog logs the view event once.
        assertEquals(1, events("RESIZE_CUSTOM_POPUP_VIEW").size)
        // Apply stays disabled until both fields hold valid sizes: 99 and 4033 fail, 1080 by 1920
        // passes, and a non-numeric width disables it again.
        assertFalse(apply.isEnabled)
        width.setText("1080")
        assertFalse(apply.isEnabled)
        height.setText("99")
        assertFalse(apply.isEnabled)
        height.setText("4033")
        assertFalse(apply.isEnabled)
        height.setText("1920")
        assertTrue(apply.isEnabled)
        width.setText("abc")
        assertFalse(apply.isEnabled)
        // Even an eleven-digit string is rejected by the shared validator.
        assertEquals(false, ModuleInitializer.digitsValidator("99999999999"))
        width.setText("4032")
        // Each field logs its input event only once, in first-edit order, despite the repeated
        // edits above.
        assertEquals(listOf("width", "height"), events("RESIZE_CUSTOM_POPUP_CLICK_INPUT").map { it.params.getString("field_type") })

        // Apply posts width 4032 and height 1920 under the dialog's own result key, then dismisses
        // the dialog.
        apply.performClick()
        idle()
        @Suppress("DEPRECATION")
        assertEquals(AspectRatio(4032, 1920), results["CustomSizeDialogFragment"]?.getParcelable<AspectRatio>("data"))
        assertEquals(1, events("RESIZE_CUSTOM_POPUP_CLICK_APPLY").size)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun customSizeCancelLogsWithTheCallersPrefix() {
        // A prefix set by the caller replaces the default RESIZE in every event name.
        val dialog = show(CustomSizeDialogFragment().also { it.trackingPrefix = "TEMPLATE" })
        dialog.requireView().findViewById<View>(R.id.tv_cancel).performClick()
        idle()
        assertEquals(1, events("TEMPLATE_CUSTOM_POPUP_CLICK_CANCEL").size)
        // Cancel posts no result.
        assertNull(results["CustomSizeDialogFragment"])
        assertFalse(dialog.isAdded)
    }
}
