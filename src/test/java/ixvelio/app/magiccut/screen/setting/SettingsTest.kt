/*
 * Robolectric checks of SettingActivity. click() taps a row, idles the main looper and pops the
 * next started intent, so each assert sees only what that tap launched. A user who is not pro sees
 * the unlock banner, and tapping the watermark row opens the plan screen while the watermark stays
 * on.
 */
package ixvelio.app.magiccut.screen.setting

import android.content.Intent
import android.os.Looper
import android.view.View
import ixvelio.app.magiccut.screen.premium.PremiumPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a freshly set-up activity.
     */
    private val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    private fun click(view: View): Intent? {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns, and gives null when the tap started
        // nothing.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun rowsStartTheirIntents() {
        val b = activity.binding
        assertTrue(b.tvAppVersion.text.startsWith("Version"))
        assertTrue(b.bannerUnlockPro.isShown)
        assertEquals(Intent.ACTION_SENDTO, click(b.layoutFeedback)?.action)
        assertEquals("market", click(b.layoutRate)?.data?.scheme)
        assertEquals(Intent.ACTION_CHOOSER, click(b.layoutShare)?.action)
        assertEquals("https://example.com/privacy-policy", click(b.layoutPrivacyPolicy)?.dataString)
        assertEquals("package", click(b.layoutPrivacySettings)?.data?.scheme)
        assertEquals("https://example.com/terms-of-service", click(b.layoutToS)?.dataString)
        assertEquals(PremiumPlanActivity::class.java.name, click(b.layoutPremiumPlan)?.component?.className)
        click(b.ibBack)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun watermarkStaysOnForAUserWhoIsNotPro() {
        val b = activity.binding
        assertTrue(b.switchWatermark.isChecked)
        val intent = click(b.layoutWatermark)
        assertEquals(PremiumPlanActivity::class.java.name, intent?.component?.className)
        assertTrue(b.switchWatermark.isChecked)
        assertTrue(SettingPreferences.isWatermarkOn(activity))
    }
}
