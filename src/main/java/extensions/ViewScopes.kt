/*
 * Hands out one coroutine scope per view. A live scope in the view's tag is reused, a cancelled or
 * missing one is replaced, and detaching the view cancels it.
 */
@file:JvmName("ViewScopes")

package extensions

import android.view.View
import ixvelio.app.magiccut.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/** One main-thread scope per view (kept in a tag), cancelled when the view detaches. */
fun viewLifecycleScope(view: View): CoroutineScope {
    (view.getTag(R.id.view_lifecycle_scope) as? CoroutineScope)?.let { if (it.isActive) return it }
    // SupervisorJob keeps one failed child from cancelling the others, and Main.immediate runs at
    // once when already on the main thread.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    view.setTag(R.id.view_lifecycle_scope, scope)
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            scope.cancel()
        }
    })
    return scope
}
