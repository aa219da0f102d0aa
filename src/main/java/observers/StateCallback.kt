/*
 * Adapts a BaseFragment into an error callback that passes each ErrorState to its handleError.
 */
package observers

import app.error.ErrorState
import viewmodel.BaseFragment

class StateCallback(private val fragment: BaseFragment, private val kind: Int) : (ErrorState) -> Unit {
    override fun invoke(error: ErrorState) = fragment.handleError(error)
}
