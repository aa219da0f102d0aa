package ixvelio.app.magiccut.screen.premium

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import billing.BillingService
import com.google.firebase.analytics.FirebaseAnalytics
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.util.isProUser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun reset() = BillingService.setActiveSubscriptionsForTest(0)

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    @Test
    fun opensWithSourceAndBillingSaysNotSubscribed() {
        val activity = Robolectric.buildActivity(PremiumPlanActivity::class.java, PremiumPlanActivity.newIntent(app, "home_screen")).setup().get()
        assertEquals("home_screen", activity.source)
        assertTrue(FirebaseAnalytics.loggedEvents().any { it.name == "PREMIUM_PLAN_VIEW" && it.params.getString("source") == "home_screen" })
        activity.findViewById<View>(R.id.premium_continue).performClick()
        val status = activity.findViewById<TextView>(R.id.premium_status)
        waitFor { status.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.premium_not_available), status.text.toString())
        assertFalse(activity.isFinishing)
        assertFalse(runBlocking { isProUser() })
    }

    @Test
    fun subscribedUserIsProAndScreenReturnsOk() {
        BillingService.setActiveSubscriptionsForTest(1)
        assertTrue(runBlocking { isProUser() })
        val activity = Robolectric.buildActivity(PremiumPlanActivity::class.java, PremiumPlanActivity.newIntent(app, "test")).setup().get()
        waitFor { shadowOf(activity).resultCode == Activity.RESULT_OK }
        activity.findViewById<View>(R.id.premium_continue).performClick()
        waitFor { activity.isFinishing }
    }
}
