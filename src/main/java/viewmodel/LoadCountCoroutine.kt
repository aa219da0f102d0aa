/*
 * Reads the count off the main thread, then stores it in countState.
 */
package viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun ScreenViewModel.loadCount() {
    val count = withContext(Dispatchers.IO) { loadSubscription() }
    countState.update { count }
}
