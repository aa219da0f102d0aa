/*
 * A base for fragments whose view model is held by their activity. onViewCreated wires each screen
 * in a fixed order: it registers back-press handling bound to the view lifecycle, lets subclasses
 * build views in setupViews, and then starts collecting the view model's error and event flows.
 * Errors go to handleError, where an ExitError pops back the same way goBack does. Toolbar titles
 * and events pass up to the activity only when the activity is itself a ViewModelOwner.
 */
package viewmodel

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.home.BaseViewModel
import app.util.collectIn
import app.util.collectWithLifecycle
import handlers.ActivityCallback
import observers.StateCallback
import app.error.ErrorState
import state.ExitError

abstract class BaseFragment : Fragment(), ViewModelOwner {

    companion object {
        const val defaultFlags = 0
    }

    /**
     * Index 0 with requireActivity as the store owner means every fragment of one activity gets
     * the same instance; NONE skips locking, so the first access must come from a single thread.
     */
    val viewModelDelegate = lazy(
        LazyThreadSafetyMode.NONE,
        LazyViewModel(
            owner = this,
            qualifier = null,
            ownerProducer = { requireActivity() },
            extrasProducer = null,
            factoryProducer = null,
            caseIndex = 0
        )
    )

    open val viewModel: BaseViewModel get() = viewModelDelegate.value as BaseViewModel

    open fun handleError(errorState: ErrorState) {
        if (errorState is ExitError) {
            requireActivity().onBackPressed()
        }
    }

    final override fun setToolbarTitle(withTitle: String, isSubTitle: Boolean) {
        (activity as? ViewModelOwner)?.setToolbarTitle(withTitle, isSubTitle)
    }

    open fun goBack() {
        requireActivity().onBackPressed()
    }

    open fun observeBackPress() {
        val activity = requireActivity()
        activity.onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            GoBackCallback(3, this)
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        observeBackPress()
        setupViews()
        observeState()
    }

    /** Sets up the views once they exist; runs before observeState. */
    open fun setupViews() {}

    fun showToastComingSoon() {
        Toast.makeText(requireContext(), ixvelio.app.magiccut.R.string.common_coming_soon, Toast.LENGTH_SHORT).show()
    }

    /**
     * Errors are collected only while the view is at least STARTED.
     */
    open fun observeState() {
        viewModel.errorFlow.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, StateCallback(this, 18))
        (activity as? ViewModelOwner)?.let {
            viewModel.eventFlow.collectIn(
                viewLifecycleOwner,
                ActivityCallback(7, this, it)
            )
        }
    }
}
