/*
 * Adapts a View.OnClickListener to a Kotlin function; any kind but 0 drops the click.
 */
package editormenu

import android.view.View

/** A click forwarded to [listener] (kind 0, the only kind: a plain forward). */
class ClickListenerAction(private val kind: Int, private val listener: View.OnClickListener) : (View) -> Unit {
    override fun invoke(view: View) {
        if (kind == 0) listener.onClick(view)
    }
}
