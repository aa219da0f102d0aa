package ge

import kotlinx.coroutines.flow.MutableStateFlow

/** A generic state holder: the current value as a state flow, null until set. */
open class a_2<T> {
    val state: MutableStateFlow<T?> = MutableStateFlow(null)
}
