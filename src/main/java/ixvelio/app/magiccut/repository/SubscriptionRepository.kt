package ixvelio.app.magiccut.repository

import billing.BillingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/** The user's subscriptions, as the billing service reports them (a Koin single). */
class SubscriptionRepository {

    private val count = MutableStateFlow(0)

    /** The last known number of active subscriptions; more than 0 means pro. */
    val activeCount: StateFlow<Int> get() = count

    suspend fun fetchCount(): Int {
        val active = withContext(Dispatchers.IO) { BillingService.queryActiveSubscriptions() }
        count.value = active
        return active
    }

    /** Brings the known subscriptions in line with the billing service. */
    suspend fun sync() {
        fetchCount()
    }

    /** Buys [planId]; true when the user is subscribed afterwards. */
    suspend fun purchase(planId: String): Boolean {
        withContext(Dispatchers.IO) { BillingService.purchase(planId) }
        return fetchCount() > 0
    }
}
