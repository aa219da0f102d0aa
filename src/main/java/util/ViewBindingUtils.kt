/*
 * Thin wrapper over Flow.collect: action runs in the calling coroutine, one state at a time, so a
 * slow action delays the next.
 */
package util

import kotlinx.coroutines.flow.Flow

/** Flow helpers for the dialogs' view states. */
object ViewBindingUtils {

    /** Collects [flow], handing each state to [action]; returns when the flow completes or is cancelled. */
    suspend fun <T> collectStates(flow: Flow<T>, action: suspend (T) -> Unit) {
        flow.collect { action(it) }
    }
}
