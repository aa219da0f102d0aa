package effect

/** A one-shot state of the background-removal editor's screens: nothing to show, or an error to retry. */
sealed interface MenuUIEffect {
    /** No error: hides the retry button and the block view. */
    object None : MenuUIEffect
}

/** An error the screen offers to retry; [message] is shown when given. */
open class ErrorEffect(val message: String? = null) : MenuUIEffect
