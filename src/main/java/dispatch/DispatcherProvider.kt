package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the home views run their work on. */
object DispatcherProvider {
    /** Disk and network work. */
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO
}
