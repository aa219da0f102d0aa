/*
 * Shows the options panel for one text layer: a title, a styled preview, a color picker and a set
 * of action buttons. Construction inflates the layout and wires every action button to the single
 * callback, which receives the current item and the clicked view; color picks go to colorCallback
 * with the item. setItem must run before any click, because the handlers read the lateinit item,
 * and it refreshes the title, preview, selected color and lock state. The base class reaches the
 * lock, outline, shadow, adjust and scroll views through the overridden getters.
 */
package ixvelio.app.magiccut.screen.editor.main.menu

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import callbacks.BiCallback
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.magiccut.util.UiHelpers
import ixvelio.app.magiccut.util.TextStyleHelpers
import ixvelio.app.magiccut.databinding.EditorMenuTextBinding
import ixvelio.app.magiccut.util.ViewHelpers
import editormenu.ColorSelectionCallbacks
import editormenu.EditorMenuItem
import editormenu.BaseEditorMenuView
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.ColorEpoxyController
import ixvelio.app.magiccut.customview.LayerActionItemView
import ixvelio.app.magiccut.databinding.LockLayoutBinding

class EditorMenuTextView(context: Context, attrs: AttributeSet?) : BaseEditorMenuView(context, attrs) {
    val binding: EditorMenuTextBinding

    private val colorEpoxyController by lazy {
        ColorEpoxyController()
    }

    /**
     * Holds the layer last passed to setItem; reading it before the first setItem throws, so
     * clicks and color picks depend on that order.
     */
    private lateinit var item: EditorMenuTextItem

    override fun getMenuItem(): EditorMenuItem {
        return item
    }

    /**
     * Each of these getters gives BaseEditorMenuView one child from the binding through an
     * overridable hook.
     */
    override fun getOptionLockView(): LayerActionItemView {
        return binding.optionLock
    }

    override fun getOutlineView(): LayerActionItemView {
        return binding.btnOutline
    }

    override fun getShadowView(): LayerActionItemView {
        return binding.btnShadow
    }

    override fun getAdjustView(): LayerActionItemView {
        return binding.optionAdjust
    }

    override fun getScrollView(): NestedScrollView {
        return binding.scroller
    }

    /**
     * Receives the item and the clicked view for every action button, so the receiver tells
     * actions apart by the view; a null value drops the click.
     */
    var callback: BiCallback? = null
    /**
     * Receives the current item and the value from a color selection.
     */
    var colorCallback: BiCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_menu_text, this)

        // Looks up a required child of the inflated layout, failing with the view's resource name
        fun requireChild(id: Int): View =
            ViewBindings.findChildViewById<View>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val btnDone = requireChild(R.id.btn_done) as ImageView
        val btnOutline = requireChild(R.id.btn_outline) as LayerActionItemView
        val btnReset = requireChild(R.id.btn_reset) as ImageView
        val btnShadow = requireChild(R.id.btn_shadow) as LayerActionItemView
        // This child and view_top are only checked for presence; neither is kept in the binding.
        requireChild(R.id.ll_action_1) as LinearLayout
        val llUnlock = LockLayoutBinding.bind(requireChild(R.id.ll_unlock))
        val optionAdjust = requireChild(R.id.option_adjust) as LayerActionItemView
        val optionAlignment = requireChild(R.id.option_alignment) as LayerActionItemView
        val optionDelete = requireChild(R.id.option_delete) as LayerActionItemView
        val optionDuplicate = requireChild(R.id.option_duplicate) as LayerActionItemView
        val optionEditText = requireChild(R.id.option_edit_text) as LayerActionItemView
        val optionLock = requireChild(R.id.option_lock) as LayerActionItemView
        val optionStyle = requireChild(R.id.option_style) as LayerActionItemView
        val optionTransform = requireChild(R.id.option_transform) as LayerActionItemView
        val preview = requireChild(R.id.preview) as TextView
        val rvColor = requireChild(R.id.rv_color) as EpoxyRecyclerView
        val scroller = requireChild(R.id.scroller) as NestedScrollView
        val title = requireChild(R.id.title) as TextView
        requireChild(R.id.view_top) as ConstraintLayout
        binding = EditorMenuTextBinding(
            this, btnDone, btnOutline, btnReset, btnShadow, llUnlock, optionAdjust, optionAlignment,
            optionDelete, optionDuplicate, optionEditText, optionLock, optionStyle, optionTransform, preview,
            rvColor, scroller, title
        )
        // The lambdas read item at click time rather than now, so later setItem calls take effect
        // without rewiring.
        ViewHelpers.onClick(optionEditText) { callback?.invoke(item, it) }
        ViewHelpers.onClick(optionStyle) { callback?.invoke(item, it) }
        ViewHelpers.onClick(optionAlignment) { callback?.invoke(item, it) }
        ViewHelpers.onClick(optionTransform) { callback?.invoke(item, it) }
        ViewHelpers.onClick(optionDuplicate) { callback?.invoke(item, it) }
        ViewHelpers.onClick(optionDelete) { callback?.invoke(item, it) }
        ViewHelpers.onClick(btnShadow) { callback?.invoke(item, it) }
        ViewHelpers.onClick(optionAdjust) { callback?.invoke(item, it) }
        ViewHelpers.onClick(btnOutline) { callback?.invoke(item, it) }
        ViewHelpers.onClick(optionLock) { callback?.invoke(item, it) }
        ViewHelpers.onClick(btnReset) { callback?.invoke(item, it) }
        // The unlock button inside the locked panel goes to the same callback, so unlocking is
        // handled like the other actions.
        val llLockBtnUnlock = llUnlock.llLockBtnUnlock as LayerActionItemView
        ViewHelpers.onClick(llLockBtnUnlock) { callback?.invoke(item, it) }
        rvColor.setItemSpacingDp(8)
        rvColor.setController(colorEpoxyController)
        // Color taps reach colorCallback with whatever item is current at tap time.
        colorEpoxyController.setCallbacks(ColorSelectionCallbacks({ colorCallback?.invoke(item, it) }, this))
    }

    /**
     * Only the done button uses this listener, and the item is not passed to it.
     */
    fun setDoneClickListener(listener: View.OnClickListener) {
        ViewHelpers.onClick(binding.btnDone) { listener.onClick(it) }
    }

    fun setItem(item: EditorMenuTextItem) {
        this.item = item
        binding.title.text = item.title
        binding.preview.apply {
            // Font and style come from the text item, so the preview takes on the layer's
            // typeface.
            TextStyleHelpers.setFont(this, item.textItem.font, item.textItem.textStyle)
            // White text would not show on the preview background, so it is drawn light gray
            setTextColor(if (item.textItem.textColor != Color.WHITE) item.textItem.textColor else Color.LTGRAY)
        }
        // The picker's selection is keyed by the hex string that UiHelpers builds from the text
        // color.
        colorEpoxyController.setSelectedItem(UiHelpers.toHexColor(item.textItem.textColor))
        // Runs after item is assigned, so these refreshes see the new layer.
        updateLock()
        updateVisibility()
        // A locked layer shows only the unlock panel and hides the scrollable options; an unlocked
        // layer reverses both.
        binding.llUnlock.root.visibility = if (item.isLocked) View.VISIBLE else View.GONE
        binding.scroller.visibility = if (item.isLocked) View.GONE else View.VISIBLE
    }
}
