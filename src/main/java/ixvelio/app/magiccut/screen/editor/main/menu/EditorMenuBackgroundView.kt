/*
 * Shows the editor's menu for a background layer: it inflates its layout, hooks each button to a
 * BackgroundMenuAction, and hosts a color list. setItem binds an item to the preview, title,
 * selected color and lock state. getMenuItem, which the base class uses, needs setItem to have run
 * first. replaceColorCallback and callback are public hooks set from outside.
 */
package ixvelio.app.magiccut.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.widget.NestedScrollView

import callbacks.BiCallback
import callbacks.ValueConsumer

import ixvelio.app.magiccut.util.TextStyleHelpers

import ixvelio.app.magiccut.databinding.EditorMenuBackgroundBinding

import editormenu.BackgroundMenuAction
import editormenu.BaseEditorMenuView
import editormenu.ClickListenerAction
import editormenu.ColorSelectionCallbacks
import editormenu.EditorMenuItem

import ixvelio.app.magiccut.util.ViewHelpers

import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.ColorEpoxyController
import ixvelio.app.magiccut.customview.LayerActionItemView

class EditorMenuBackgroundView(
    context: Context,
    attrs: AttributeSet?
) : BaseEditorMenuView(context, attrs) {

    /**
     * lateinit, so getMenuItem throws until setItem has assigned it.
     */
    private lateinit var item: EditorMenuBackgroundItem

    override fun getMenuItem(): EditorMenuItem =
        item
    override fun getOptionLockView(): LayerActionItemView =
        binding.optionLock

    override fun getScrollView(): NestedScrollView =
        binding.scroller

    /**
     * Assigned in init only after inflating, since bind looks up child views that must already
     * exist.
     */
    val binding: EditorMenuBackgroundBinding

    var replaceColorCallback: ValueConsumer<String>? = null

    var callback: BiCallback? = null

    /**
     * Lazy, so it is first created when init attaches it to the list.
     */
    private val colorEpoxyController by lazy {
        ColorEpoxyController()
    }

    init {
        // With a non-null root, this overload attaches the inflated layout as children of this
        // view.
        LayoutInflater.from(context).inflate(R.layout.editor_menu_background, this)
        binding = EditorMenuBackgroundBinding.bind(this)

        // Each action carries its option index
        ViewHelpers.onClick(binding.btnReplace, BackgroundMenuAction(this, 0))
        ViewHelpers.onClick(binding.optionTransform, BackgroundMenuAction(this, 1))
        ViewHelpers.onClick(binding.optionLock, BackgroundMenuAction(this, 2))
        ViewHelpers.onClick(binding.optionDelete, BackgroundMenuAction(this, 3))

        // The unlock bar's button has its own index, separate from the lock option at 2.
        ViewHelpers.onClick(binding.llUnlock.llLockBtnUnlock, BackgroundMenuAction(this, 4))

        binding.rvColor.setItemSpacingDp(8)
        binding.rvColor.setController(colorEpoxyController)
        // A color pick is sent through action index 5; this view is passed along too.
        colorEpoxyController.setCallbacks(ColorSelectionCallbacks(BackgroundMenuAction(this, 5), this))
    }

    fun setDoneClickListener(listener: View.OnClickListener) {
        // Each call adds a new wrapper around the given listener on the Done button.
        ViewHelpers.onClick(binding.btnDone, ClickListenerAction(0, listener))
    }

    fun setItem(menuItem: EditorMenuBackgroundItem) {
        item = menuItem
        // The preview gets both color and uri; either may be null.
        TextStyleHelpers.showPreview(binding.preview, menuItem.color, menuItem.uri)
        binding.title.setText(menuItem.title)
        colorEpoxyController.setSelectedItem(menuItem.color)
        clearCornerRadius()
        clearPadding()
        // A locked item shows only the unlock bar
        binding.llUnlock.root.visibility = if (item.isLocked) VISIBLE else GONE
        // The scroller is set to the opposite of the unlock bar, so just one of them is visible.
        binding.scroller.visibility = if (item.isLocked) GONE else VISIBLE
    }
}
