/*
 * Shows the editor menu for an image layer and turns each button press into a string action key
 * for its owner. setItem stores the current EditorMenuImageItem and updates the preview, title,
 * color list and which panel is visible. Each click handler and the color selection read that
 * stored item, so setItem must run before any of them fires. Every button reports through
 * callback, and color picks report through colorCallback.
 */
package ixvelio.app.magiccut.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible

import coil.load

import ixvelio.app.magiccut.databinding.EditorMenuImageBinding

import editormenu.BaseEditorMenuView
import editormenu.ColorSelectionCallbacks
import editormenu.EditorMenuItem

import ixvelio.app.magiccut.util.ViewHelpers

import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.ColorEpoxyController

class EditorMenuImageView(
    context: Context,
    attrs: AttributeSet?
) : BaseEditorMenuView(context, attrs) {

    private val colorEpoxyController by lazy { ColorEpoxyController() }

    /**
     * This is lateinit and is read by every click handler and by getMenuItem, so a call before the
     * first setItem throws UninitializedPropertyAccessException.
     */
    private lateinit var item: EditorMenuImageItem

    /**
     * Receives the current item plus an action key such as "duplication", "delete" or
     * "sample_replace", one key per button wired in init.
     */
    var callback: ((EditorMenuImageItem, String) -> Unit)? = null
    /**
     * Receives the current item and the color string chosen in the color list.
     */
    var colorCallback: ((EditorMenuImageItem, String) -> Unit)? = null

    override fun getShadowView() = binding.btnShadow

    override fun getOutlineView() = binding.btnOutline
    override fun getAdjustView() = binding.optionAdjust

    override fun getOptionLockView() = binding.optionLock

    override fun getMenuItem(): EditorMenuItem = item

    override fun getScrollView() = binding.scroller

    val binding: EditorMenuImageBinding

    init {
        // Inflating with this as the parent attaches the layout's views to this view, which is
        // what lets bind(this) find them on the next line.
        LayoutInflater.from(context).inflate(R.layout.editor_menu_image, this)
        binding = EditorMenuImageBinding.bind(this)

        ViewHelpers.onClick(binding.optionDuplicate) {
            callback?.invoke(item, "duplication")
        }
        ViewHelpers.onClick(binding.optionDelete) {
            callback?.invoke(item, "delete")
        }
        ViewHelpers.onClick(binding.optionTransform) {
            callback?.invoke(item, "transform")
        }
        ViewHelpers.onClick(binding.optionLock) {
            callback?.invoke(item, "lock")
        }
        ViewHelpers.onClick(binding.btnShadow) {
            callback?.invoke(item, "shadow")
        }
        ViewHelpers.onClick(binding.btnOutline) {
            callback?.invoke(item, "outline")
        }
        ViewHelpers.onClick(binding.optionAdjust) {
            callback?.invoke(item, "adjust")
        }
        ViewHelpers.onClick(binding.btnReplace) {
            callback?.invoke(item, "replace")
        }
        ViewHelpers.onClick(binding.btnReset) {
            callback?.invoke(item, "reset")
        }
        ViewHelpers.onClick(binding.btnSampleReplace) {
            callback?.invoke(item, "sample_replace")
        }
        ViewHelpers.onClick(binding.optionSampleDelete) {
            callback?.invoke(item, "sample_delete")
        }
        ViewHelpers.onClick(binding.llUnlock.llLockBtnUnlock) {
            callback?.invoke(item, "unlock")
        }
        binding.rvColor.setItemSpacingDp(8)
        binding.rvColor.setController(colorEpoxyController)
        // Reads item when the pick happens, not when the lambda is made, so a pick reports
        // whichever item was set last.
        val onColorSelected: (String) -> Unit = { color ->
            colorCallback?.invoke(item, color)
        }
        colorEpoxyController.setCallbacks(ColorSelectionCallbacks(onColorSelected, this))
    }

    /**
     * Done bypasses callback and goes straight to the given listener.
     */
    fun setDoneClickListener(listener: View.OnClickListener) {
        ViewHelpers.onClick(binding.btnDone) { listener.onClick(it) }
    }

    fun setItem(item: EditorMenuImageItem) {
        this.item = item
        with(binding) {
            preview.load(item.uri)
            title.text = item.title
            // The color list appears only for graphic layers.
            rvColor.isVisible = this@EditorMenuImageView.item.isGraphic
            colorEpoxyController.setSelectedItem(this@EditorMenuImageView.item.color)
            updateLayerShadow()
            updateLayerOutline()
            // These three flags choose the panel. A locked layer shows only the unlock bar. An
            // unlocked sample shows only the sample bar. Any other layer shows the full option
            // scroller. For example, isSample=true with isLocked=false shows llSample and hides
            // the scroller.
            llUnlock.root.isVisible = item.isLocked
            llSample.isVisible = item.isSample && !item.isLocked
            scroller.isVisible = !item.isSample && !item.isLocked
        }
    }
}
