/*
 * Runs the background-removal editor screen. It connects two view models to an editing view
 * (vSnapPad) and routes the buttons, tabs, brush slider and preview touches to that view. Loading
 * starts in onCreate. onViewCreated restores undo/redo history, selects the tab that matches the
 * stored mode, and starts collectors that push images, cutout results and effects into the views.
 * Undo/redo availability comes from both the view's own history and the view model's stacks. Error
 * effects show a blocking overlay with a retry button until a non-error effect arrives.
 */
package ixvelio.app.magiccut.screen.removebg.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.magiccut.databinding.RemoveBackgroundMainEditorBinding
import editor.CutoutState
import editor.EditorError
import removebackground.RemoveBackgroundViewModel as ExportViewModel
import effect.ErrorEffect
import effect.MenuUIEffect
import java.util.Stack
import ixvelio.app.magiccut.util.ViewHelpers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import menu.CutoutLoadError
import menu.MenuViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.removebg.customview.BrushImageView

class RemoveBackgroundMainEditorFragment : Fragment() {

    val editorViewModel by viewModel<ExportViewModel>()
    val cutoutViewModel by viewModel<MenuViewModel>()

    private var _binding: RemoveBackgroundMainEditorBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !! on a null backing field.
     */
    val binding get() = _binding!!

    /**
     * Both view models' effect flows call this, so the latest effect from either one decides
     * visibility. Any ErrorEffect shows the overlay and retry button, and any other effect hides
     * them again.
     */
    private fun updateRetryVisibility(effect: MenuUIEffect) {
        if (effect is ErrorEffect) {
            (activity as? BaseActivity<*>)?.showError(effect, null) { handleEffect(effect) }
            binding.blockView.isVisible = true
            binding.btnRetry.isVisible = true
            // The listener is replaced on every error, so retry always targets the most recent
            // error effect.
            binding.btnRetry.setOnClickListener { handleEffect(effect) }
        } else {
            binding.btnRetry.isVisible = false
            binding.blockView.isVisible = false
        }
    }

    /**
     * Inflates with a null parent and casts the root, so the custom tab layout's root must be a
     * TextView. The icon goes in the start/left drawable slot only.
     */
    fun createTabView(@DrawableRes icon: Int, text: String): TextView {
        return (LayoutInflater.from(requireContext())
            .inflate(R.layout.custom_tab_layout, null, false) as TextView)
            .apply {
                this.text = text
                this.setCompoundDrawablesWithIntrinsicBounds(
                    icon,
                    0,
                    0,
                    0
                )
            }
    }

    /**
     * Error types other than these two do nothing here, so the retry button stays visible for
     * them. After a mask rebuild, the undo/redo buttons are refreshed once it completes.
     */
    fun handleEffect(effect: ErrorEffect) {
        if (effect is CutoutLoadError) {
            cutoutViewModel.retry()
        } else if (effect is EditorError) {
            binding.vSnapPad.rebuildMask { updateButtonsEnabled() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RemoveBackgroundMainEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the callback goes away with the view. System back and
        // the back button share the same confirm path.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) { onCancelClicked() }

        binding.back.setOnClickListener { onCancelClicked() }
        binding.save.setOnClickListener { editorViewModel.save() }

        binding.btnRefresh.setOnClickListener { cutoutViewModel.refresh() }
        binding.btnCrop.setOnClickListener { cutoutViewModel.toggleCropRect() }

        // Holding the preview button hides the editor so the original shows through
        binding.preview.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> binding.vSnapPad.isInvisible = true
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.vSnapPad.isInvisible = false
            }
            // Returning true consumes every event, so this listener keeps getting the UP or CANCEL
            // that makes the editor visible again.
            return@setOnTouchListener true
        }

        binding.undo.setOnClickListener { binding.vSnapPad.undo() }
        binding.redo.setOnClickListener { binding.vSnapPad.redo() }

        // Falls back to empty stacks when nothing was saved. This must run before
        // updateButtonsEnabled so the buttons reflect the restored history.
        binding.vSnapPad.setHistory(
            editorViewModel.savedUndoStack ?: Stack(),
            editorViewModel.savedRedoStack ?: Stack()
        )
        updateButtonsEnabled()

        binding.tabLayout.getTabAt(0)?.apply {
            this.customView =
                createTabView(R.drawable.ic_eraser, getString(R.string.common_erase))
        }

        binding.tabLayout.getTabAt(1)?.apply {
            this.customView =
                createTabView(R.drawable.ic_revert, getString(R.string.common_restore))
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 means erase. Any other position, or a null tab, means restore.
                binding.vSnapPad.setEraseMode(tab?.position == 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })
        // Runs after the listener is added so selecting a tab sets the mode. This relies on the
        // mode enum's order matching the tabs, with erase first. If the target tab is already
        // selected, TabLayout reports a reselection, and this listener ignores reselections.
        binding.tabLayout.getTabAt(editorViewModel.uiState.value.mode.ordinal)?.select()

        // The float value is truncated, so 42.7 becomes a 42 px brush.
        binding.slider.addOnChangeListener { _, value, _ ->
            setBrushSize(value.toInt())
        }
        binding.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                binding.brushSize.isVisible = true
            }

            override fun onStopTrackingTouch(slider: Slider) {
                binding.brushSize.isVisible = false
            }
        })

        // The brush-size circle is shown only while the slider is being dragged.
        binding.brushSize.isVisible = false

        binding.vSnapPad.setOnBrushChangeListener { updateButtonsEnabled() }
        binding.vSnapPad.setMiniMapView(binding.minimap)

        ViewHelpers.repeatWhileStarted(this) {
            // collectLatest drops an unfinished handler when a newer value arrives.
            editorViewModel.uiState.collectLatest { updateButtonsEnabled() }
        }
        ViewHelpers.repeatWhileStarted(this) {
            editorViewModel.effect.collectLatest { updateRetryVisibility(it) }
        }
        ViewHelpers.repeatWhileStarted(this) {
            cutoutViewModel.effect.collectLatest { updateRetryVisibility(it) }
        }
        ViewHelpers.repeatWhileStarted(this) {
            editorViewModel.cutoutState.collectLatest { applyCutoutResult(it) }
        }
        ViewHelpers.repeatWhileStarted(this) {
            // The cutout image is collected twice: once here for the editing view and once below
            // for the thumbnail.
            cutoutViewModel.cutoutImage.collectLatest { binding.vSnapPad.setImage(it) }
        }

        // The cutout thumbnail starts selected, and the two click handlers below keep exactly one
        // of the pair selected.
        binding.cutoutImage.isSelected = true

        ViewHelpers.onClick(binding.originalImage) {
            binding.originalImage.isSelected = true
            binding.cutoutImage.isSelected = false
        }
        ViewHelpers.onClick(binding.cutoutImage) {
            binding.cutoutImage.isSelected = true
            binding.originalImage.isSelected = false
        }

        ViewHelpers.repeatWhileStarted(this) {
            cutoutViewModel.originalImage.collectLatest { binding.originalImage.setImageBitmap(it) }
        }
        ViewHelpers.repeatWhileStarted(this) {
            cutoutViewModel.cutoutImage.collectLatest { binding.cutoutImage.setImageBitmap(it) }
        }
    }

    /**
     * Closes right away only when neither the view nor the view model holds undo history;
     * otherwise it asks for confirmation first. The analytics event is logged in both cases.
     */
    fun onCancelClicked() {
        when {
            !binding.vSnapPad.canUndo() && editorViewModel.history.undoStack.isEmpty() ->
                activity?.finish()
            else ->
                (activity as? BaseActivity<*>)?.showConfirmDialog(
                    message = getString(R.string.popup_back_body),
                    onConfirm = { activity?.finish() },
                    onCancel = {}
                )
        }

        Firebase.analytics.logEvent("EDIT_CUTOUT_CLICK_CANCEL", Bundle())

    }

    fun applyCutoutResult(state: CutoutState) {
        // After loading, the view's history is replaced with the stacks carried by the state.
        cutoutViewModel.loadCutout(state.image, state.path, state.bounds, false)
        binding.vSnapPad.setHistory(state.undoStack, state.redoStack)
    }

    /**
     * For example, size 40 with an engine scale of 2 gives a 40×40 px preview circle and a brush
     * radius of 40 / 2 / 2 = 10 in image units. The view's scale is stored with the radius.
     */
    fun setBrushSize(size: Int) {
        binding.brushSize.also {
            it.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = size
                height = size
            }
        }
        val editorView = binding.vSnapPad
        editorView.brushSize = size.toFloat()
        val brushView = editorView.viewBinding.cutoutImg as BrushImageView
        val scale = editorView.engine.getScale()
        brushView.brushRadius = size.toFloat() / scale / 2
        brushView.scale = scale
    }

    fun updateButtonsEnabled() {
        // Undo is enabled if either source has history. Redo checks the BrushImageView's redo
        // paths directly.
        binding.undo.isEnabled = binding.vSnapPad.canUndo() || editorViewModel.history.undoStack.isNotEmpty()
        binding.redo.isEnabled =
            !(binding.vSnapPad.viewBinding.cutoutImg as BrushImageView).redoPaths.isEmpty() || editorViewModel.history.redoStack.isNotEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched in the fragment's own scope, not the view's, so it runs once per fragment
        // creation rather than on every view recreation.
        lifecycleScope.launch {
            editorViewModel.load()
        }
    }

}
