package billing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ixvelio.app.magiccut.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch

/** The premium screen's state: whether the user is pro, and the outcome of each purchase. */
class BillingViewModel(private val subscriptionRepository: SubscriptionRepository) : ViewModel() {

    val isPro: StateFlow<Boolean> = subscriptionRepository.activeCount.map { it > 0 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val results = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** true: the purchase made the user pro; false: it did not go through. */
    val purchaseResult: SharedFlow<Boolean> get() = results

    init {
        viewModelScope.launch { subscriptionRepository.sync() }
    }

    fun purchase(planId: String) {
        viewModelScope.launch { results.emit(subscriptionRepository.purchase(planId)) }
    }
}
