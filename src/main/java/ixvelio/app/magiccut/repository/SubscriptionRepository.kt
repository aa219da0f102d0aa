package ixvelio.app.magiccut.repository

import billing.BillingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/** The user's active subscriptions as the billing service reports them; more than 0 means pro. */
class SubscriptionRepository {
    val activeCount = MutableStateFlow(0)

    suspend fun fetchCount(): Int = withContext(Dispatchers.IO) { BillingService.queryActiveSubscriptions() }.also { activeCount.value = it }

    suspend fun sync() {
        fetchCount()
    }

    /** Buys [planId]; true when the user is subscribed afterwards. */
    suspend fun purchase(planId: String): Boolean {
        withContext(Dispatchers.IO) { BillingService.purchase(planId) }
        return fetchCount() > 0
    }
}
