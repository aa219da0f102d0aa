package app.premium

import android.app.Activity
import ixvelio.app.magiccut.repository.SubscriptionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import org.koin.core.context.GlobalContext

/** The premium state seen from a screen: [data] is the number of active subscriptions, checked on each collection. */
class PremiumState(private val repository: SubscriptionRepository) {
    val data: Flow<Int> get() = repository.activeCount.onStart { repository.sync() }
}

val Activity.premium: PremiumState
    get() = PremiumState(GlobalContext.get().get())
