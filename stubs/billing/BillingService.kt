// Stand-in for the app store's billing service (Google Play Billing), which cannot be had here.
// It always answers "not subscribed" and refuses purchases; only a test's own call to
// setActiveSubscriptionsForTest may change what it answers.
package billing

object BillingService {

    @Volatile
    private var activeSubscriptions = 0

    /** The number of active subscriptions of this user. */
    fun queryActiveSubscriptions(): Int = activeSubscriptions

    /** Starts a purchase of [planId]; the stand-in has no store, so nothing is bought. */
    fun purchase(planId: String): Boolean = false

    fun setActiveSubscriptionsForTest(count: Int) {
        activeSubscriptions = count
    }
}
