/*
 * A no-argument callback; as a fun interface it accepts lambdas.
 */
package functions

fun interface LoadMoreAction {
    fun invoke()
}
