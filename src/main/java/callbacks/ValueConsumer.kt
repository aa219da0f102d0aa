/*
 * Created from lambdas and called like a function.
 */
package callbacks

/** Receives one value (a swiped layer, a picked colour, ...). */
fun interface ValueConsumer<T> {
    operator fun invoke(value: T)
}
