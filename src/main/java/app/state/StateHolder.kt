/*
 * Base for holders whose single value starts empty and is observed as a flow.
 */
package app.state

import kotlinx.coroutines.flow.MutableStateFlow

/** A generic state holder: the current value as a state flow, null until set. */
open class StateHolder<T> {
    val state: MutableStateFlow<T?> = MutableStateFlow(null)
}
