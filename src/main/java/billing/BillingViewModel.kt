/*
 * Premium screen state built on the subscription repository.
 */
package billing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ixvelio.app.magiccut.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The premium screen's state: whether the user is pro, and each purchase's outcome (true = now pro). */
class BillingViewModel(private val subscriptionRepository: SubscriptionRepository) : ViewModel() {
    /**
     * Eager sharing starts counting right away, and false is shown until the first count arrives.
     */
    val isPro = subscriptionRepository.activeCount.map { it > 0 }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * One buffered slot lets emit return at once; with no collector subscribed, the result is
     * dropped.
     */
    val purchaseResult = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    init {
        // Syncs with billing once, when the view model is created.
        viewModelScope.launch { subscriptionRepository.sync() }
    }

    fun purchase(planId: String) {
        viewModelScope.launch { purchaseResult.emit(subscriptionRepository.purchase(planId)) }
    }
}
