/*
 * Applies a view model's ScreenEvent to the fragment's owner or to the fragment itself; the kind
 * field takes no part.
 */
package handlers

import app.home.ScreenEvent
import base.BaseActivity
import viewmodel.BaseFragment
import viewmodel.ViewModelOwner

/** Hands a view model's screen events from the fragment to its activity. */
class ActivityCallback(private val kind: Int, private val fragment: BaseFragment, private val owner: ViewModelOwner) : (ScreenEvent) -> Unit {
    override fun invoke(event: ScreenEvent) {
        // Events that arrive after the fragment detaches are dropped, since startActivity on a
        // detached fragment would throw.
        if (!fragment.isAdded) return
        when (event) {
            is ScreenEvent.ToolbarTitle -> owner.setToolbarTitle(event.title, event.isSubTitle)
            is ScreenEvent.Loading -> (owner as? BaseActivity<*>)?.run { if (event.show) showLoading() else hideLoading() }
            is ScreenEvent.StartActivity -> fragment.startActivity(event.intent)
        }
    }
}
