// Stand-in for the app store's billing service, which cannot be had here: it answers "not subscribed"
// and buys nothing; only a test's own call to setActiveSubscriptionsForTest changes that.
package billing

object BillingService {
    @Volatile
    private var activeSubscriptions = 0

    fun queryActiveSubscriptions(): Int = activeSubscriptions

    fun purchase(planId: String): Boolean = false

    fun setActiveSubscriptionsForTest(count: Int) {
        activeSubscriptions = count
    }
}
