/*
 * Declares editor effects; ErrorEffect stays open for errors such as EditorError.
 */
package effect

/** An effect of the background-removal editor: nothing, or an error to retry. */
sealed interface MenuUIEffect {
    object None : MenuUIEffect
}

open class ErrorEffect(val message: String? = null) : MenuUIEffect
