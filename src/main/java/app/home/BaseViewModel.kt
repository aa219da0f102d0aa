package app.home

import android.content.Intent
import androidx.lifecycle.ViewModel
import app.error.ErrorState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** What a view model asks of its screen: BaseFragment forwards these to the activity (ActivityCallback). */
sealed interface ScreenEvent {
    data class ToolbarTitle(val title: String, val isSubTitle: Boolean) : ScreenEvent
    data class Loading(val show: Boolean) : ScreenEvent
    data class StartActivity(val intent: Intent) : ScreenEvent
}

/** The base of the app's view models: errors and screen events, each delivered once to the screen. */
abstract class BaseViewModel : ViewModel() {

    private val errors = MutableSharedFlow<ErrorState>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val events = MutableSharedFlow<ScreenEvent>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val errorFlow: SharedFlow<ErrorState> get() = errors
    val eventFlow: SharedFlow<ScreenEvent> get() = events

    fun emitError(error: ErrorState) {
        errors.tryEmit(error)
    }

    fun sendEvent(event: ScreenEvent) {
        events.tryEmit(event)
    }
}
