/*
 * View models report errors and one-off screen requests on two shared flows that the screen
 * collects.
 */
package app.home

import android.content.Intent
import androidx.lifecycle.ViewModel
import app.error.ErrorState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** What a view model asks of its screen; BaseFragment hands these to the activity (ActivityCallback). */
sealed interface ScreenEvent {
    data class ToolbarTitle(val title: String, val isSubTitle: Boolean) : ScreenEvent
    data class Loading(val show: Boolean) : ScreenEvent
    data class StartActivity(val intent: Intent) : ScreenEvent
}

abstract class BaseViewModel : ViewModel() {
    /**
     * Eight buffered slots let tryEmit succeed without waiting; with no subscriber the value is
     * simply dropped, and a value arriving while a slow collector has all eight slots full is lost
     * too.
     */
    private val errors = MutableSharedFlow<ErrorState>(extraBufferCapacity = 8)
    private val events = MutableSharedFlow<ScreenEvent>(extraBufferCapacity = 8)

    val errorFlow: SharedFlow<ErrorState> get() = errors
    val eventFlow: SharedFlow<ScreenEvent> get() = events

    fun emitError(error: ErrorState) {
        errors.tryEmit(error)
    }

    fun sendEvent(event: ScreenEvent) {
        events.tryEmit(event)
    }
}
