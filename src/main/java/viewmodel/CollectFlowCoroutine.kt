/*
 * Suspends until the flow ends, calling action for each value.
 */
package viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun <T> Flow<T>.collectFlow(action: (T) -> Unit) {
    collectLatest { value -> action(value) }
}
