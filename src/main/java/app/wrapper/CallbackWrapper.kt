/*
 * Forwards invoke to the wrapped callback, carrying a kind number alongside it.
 */
package app.wrapper

/** Wraps a callback handed to the picker; [invoke] runs it once the picker may go on. */
class CallbackWrapper(val kind: Int, private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
