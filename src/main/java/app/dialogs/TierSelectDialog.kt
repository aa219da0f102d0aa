/*
 * The dialog wires its two tier rows to click listeners (kind 0 standard, 1 pro) and collects its
 * view model's state through ViewHelpers.repeatWhileStarted to update the pro row's text. The view
 * model checks pro status once, when it is created, so the text starts as the non-pro body and
 * switches only if that check says pro.
 */
package app.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.databinding.TierSelectDialogBinding
import ixvelio.app.magiccut.util.isProUser
import ixvelio.app.magiccut.util.ViewHelpers
import ixvelio.app.magiccut.util.ValueHelpers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Lets the user pick the standard (free) or pro tier for a service. The choice comes back to the
 * caller as the fragment result "SimpleDownloadImageFragment" with "data" = "free" or "pro".
 */
class TierSelectDialog : DialogFragment() {

    /**
     * Read and written under the argument key "service_mode", falling back to DEFAULT_SERVICE_MODE
     * when none was set.
     */
    private var mode by ValueHelpers.argument(DEFAULT_SERVICE_MODE, "service_mode")

    internal lateinit var binding: TierSelectDialogBinding

    /**
     * Scoped to this dialog through viewModels(), so a rotation keeps the same view model and its
     * finished pro check.
     */
    val viewModel: TierSelectViewModel by viewModels()

    /** The service the tier is chosen for, as given to [newInstance]. */
    fun serviceMode(): String = mode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TierSelectDialogBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, once the dialog's window exists, rather than only once at
        // creation.
        fitDialogWidth()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vTierStandard.setOnClickListener(TierClickListener(this, 0))
        binding.vTierPro.setOnClickListener(TierClickListener(this, 1))
        ViewHelpers.repeatWhileStarted(this) { collectStateFlow(this@TierSelectDialog) }
    }

    /** Shows the pro option as the current plan for a pro user. */
    internal fun render(state: TierSelectState) {
        binding.tvTierProState.setText(if (state.isPro) R.string.tier_select_pro_active else R.string.tier_select_pro_body)
    }

    companion object {
        const val DEFAULT_SERVICE_MODE = "remove_background"

        /**
         * The mode is set on the new instance before it is shown, so serviceMode() returns it from
         * then on.
         */
        fun newInstance(serviceMode: String): TierSelectDialog = TierSelectDialog().also { it.mode = serviceMode }
    }
}

/** What the tier dialog shows. */
data class TierSelectState(val isPro: Boolean = false)

/** Loads whether the user is pro for the tier dialog. */
class TierSelectViewModel : ViewModel() {

    /**
     * Starts as not pro, so render shows the pro body text until the check finishes.
     */
    private val state = MutableStateFlow(TierSelectState())
    val stateFlow: StateFlow<TierSelectState> = state

    init {
        // Runs once per view model; a later change of pro status is not picked up while this view
        // model lives.
        viewModelScope.launch { state.value = TierSelectState(isPro = isProUser()) }
    }
}

/** The action that renders each state of [dialog]'s view model. */
internal fun stateAction(dialog: TierSelectDialog): suspend (TierSelectState) -> Unit = { dialog.render(it) }
