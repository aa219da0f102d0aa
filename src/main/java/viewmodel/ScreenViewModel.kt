/*
 * Holds the subscription repository and a mutable count that starts at 0; collectors of countState
 * see each new value.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import ixvelio.app.magiccut.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableStateFlow

/** A screen's subscription state: the count loaded by loadCount() from the subscription repository. */
class ScreenViewModel(val subscriptionRepository: SubscriptionRepository) : ViewModel() {
    val countState: MutableStateFlow<Int> = MutableStateFlow(0)
}
