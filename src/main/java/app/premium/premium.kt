/*
 * Exposes the active subscription count to activities, with the repository taken from Koin's
 * global container.
 */
package app.premium

import android.app.Activity
import ixvelio.app.magiccut.repository.SubscriptionRepository
import kotlinx.coroutines.flow.onStart
import org.koin.core.context.GlobalContext

/** [data]: the number of active subscriptions, synced with billing on each collection. */
class PremiumState(private val repository: SubscriptionRepository) {
    val data get() = repository.activeCount.onStart { repository.sync() }
}

/**
 * A new holder on each read; every collection of data triggers its own sync.
 */
val Activity.premium: PremiumState get() = PremiumState(GlobalContext.get().get())
