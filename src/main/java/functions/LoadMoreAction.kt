package functions

/** Asks for the next page of home categories. */
fun interface LoadMoreAction {
    fun invoke()
}
