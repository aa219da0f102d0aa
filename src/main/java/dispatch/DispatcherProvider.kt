/*
 * Exposes Dispatchers.IO as one static field for background work.
 */
package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherProvider {
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO
}
