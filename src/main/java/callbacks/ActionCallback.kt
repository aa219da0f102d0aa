/*
 * The block's return value is discarded, so any function fits as an action.
 */
package callbacks

/** A deferred action: [invoke] runs [block]. [kind] tells the callers' uses apart. */
open class ActionCallback(val kind: Int, private val block: () -> Any?) : () -> Unit {
    override fun invoke() {
        block()
    }
}
