package observers

import app.error.ErrorState
import viewmodel.BaseFragment

/** Hands each error of the view model to the fragment ([kind] 18: BaseFragment.handleError). */
class StateCallback(private val fragment: BaseFragment, private val kind: Int) : (ErrorState) -> Unit {
    override fun invoke(error: ErrorState) {
        fragment.handleError(error)
    }
}
