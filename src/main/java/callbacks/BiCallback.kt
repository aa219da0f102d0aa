/*
 * A functional interface, so Kotlin lambdas and Java code can both supply layer menu actions.
 */
package callbacks

import editormenu.EditorMenuItem

/**
 * A layer menu's action: the layer and what was chosen (the clicked View, an action key, or a
 * "#RRGGBB" colour).
 */
fun interface BiCallback {
    fun invoke(item: EditorMenuItem, value: Any)
}
