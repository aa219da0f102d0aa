/*
 * Base fragment for template screens. It observes the home view model's items, passes them to
 * subclasses and decides how a selected template is opened. A pro template picked by a non-pro
 * user stores a retry in pendingAction and opens the premium screen through pickerLauncher, and
 * the result callback runs that retry once. A custom-size template first asks for dimensions in a
 * dialog, and any other template opens the layer editor directly. Network and load errors call
 * reload instead of the base error handling.
 */
package app.home

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import app.dialogs.CustomSizeDialogFragment
import app.error.ErrorState
import app.error.LoadError
import app.error.NoNetworkError
import app.util.observeNonNullState
import app.util.orFalse
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.magiccut.data.HomeTemplateCategory
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity
import ixvelio.app.magiccut.screen.premium.PremiumPlanActivity
import ixvelio.app.magiccut.util.isProUser
import viewmodel.BaseFragment
import viewmodel.HomeViewModel

abstract class TemplateBaseFragment : BaseFragment() {

    /**
     * Set by selectTemplate just before the premium screen opens, and used at most once when that
     * screen returns.
     */
    var pendingAction: (() -> Unit)? = null

    override val viewModel: HomeViewModel by viewModel()

    /**
     * Registered while the fragment is being constructed, because the activity-result API needs
     * launchers registered before the fragment is created.
     */
    val pickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        when (val action = pendingAction) {
            null -> {}
            else -> {
                // Cleared before it is invoked, so a selection that still needs the premium screen
                // can store a new retry.
                pendingAction = null
                action.invoke()
            }
        }
    }

    final override fun handleError(errorState: ErrorState) {
        when (errorState) {
            is NoNetworkError,
            is LoadError -> {
                reload()
            }
            else -> super.handleError(errorState)
        }
    }


    override fun observeState() {
        super.observeState()
        viewModel.items.observeNonNullState(viewLifecycleOwner) { onItemsLoaded(it) }
    }

    abstract fun onItemsLoaded(items: List<HomeTemplateCategory>)

    open fun reload() {
        viewModel.refresh()
    }

    open fun selectTemplate(item: Template) {
        // Pro templates need an active subscription; retry the selection after the premium screen
        if (item.requiredPro.orFalse() && !runBlocking { isProUser() }) {
            pendingAction = {
                selectTemplate(item)
            }
            openPremiumPlan("select_template_pro_icon")
        } else if (ixvelio.app.magiccut.util.ValueHelpers.isCustomSize(item)) {
            // The listener is tied to the view lifecycle and set before the dialog is shown, and a
            // result bundle without data is ignored.
            childFragmentManager.setFragmentResultListener(
                "CustomSizeDialogFragment",
                viewLifecycleOwner
            ) { _, bundle ->
                val size = bundle.getParcelable<AspectRatio>("data") ?: return@setFragmentResultListener
                val width = size.width.toDouble()
                val height = size.height.toDouble()
                val unit = ""
                val createNewTemplate = item.createNewTemplate(width, height, unit)
                openTemplate(createNewTemplate)
            }
            CustomSizeDialogFragment().also {
                it.trackingPrefix = "TEMPLATE"
            }.show(childFragmentManager, null)
        } else {
            openTemplate(item)
        }
    }

    /**
     * Each opening gets a fresh id made of the template id, an underscore and the current time in
     * milliseconds, so t1 becomes t1_<millis>.
     */
    fun openTemplate(template: Template) {
        startActivity(
            LayerEditorActivity.start(
                requireContext(), template.copy(
                    id = template.id + "_" + System.currentTimeMillis()
                )
            )
        )
    }

    fun openPremiumPlan(from: String) {
        // Does nothing unless the fragment is at least STARTED, so a stopped screen cannot launch
        // the premium screen.
        if (lifecycle.currentState < Lifecycle.State.STARTED) return
        pickerLauncher.launch(PremiumPlanActivity.newIntent(requireContext(), from))
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
