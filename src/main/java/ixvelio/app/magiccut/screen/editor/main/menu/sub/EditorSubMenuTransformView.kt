/*
 * Shows the transform panel of the layer editor, with buttons to rotate by 90 degrees and flip
 * horizontally or vertically. setItem stores the original layer and starts a working transform
 * from it. Each button changes that transform, asks the latest layer for an updated copy, and
 * passes it to notifyItemChanged. That method makes the copy the latest layer, rereads the
 * transform from it and hands it to callback. Reset and switching off send the original layer back
 * the same way, and done reports the latest layer.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.sub

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import ixvelio.app.magiccut.databinding.EditorSubMenuTopBinding
import ixvelio.app.magiccut.databinding.EditorSubMenuTransformBinding
import ixvelio.app.magiccut.util.ViewHelpers
import kotlin.math.abs
import editormenu.EditorMenuItem
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.LayerActionItemView
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import androidx.viewbinding.ViewBindings

class EditorSubMenuTransformView(
    context: Context,
    attributeSet: AttributeSet?,
) : ConstraintLayout(context, attributeSet) {

    val binding: EditorSubMenuTransformBinding

    /**
     * The layer as given to setItem. Reset and switching off restore it.
     */
    private var item: EditorMenuItem? = null
    /**
     * The newest layer sent out. Each edit builds on it and done reports it, and it is null until
     * setItem runs, so the buttons do nothing before that.
     */
    private var lastItem: EditorMenuItem? = null

    /**
     * Receives every transformed or restored layer.
     */
    var callback: Function1<EditorMenuItem, Unit>? = null

    /**
     * Working transform, kept equal to lastItem's transform by notifyItemChanged.
     */
    private var transformInfo = LayerTransformInfo()

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_transform, this)
        // Remembers the id of the view being looked up, so a missing one can be reported
        var missingId = R.id.scroller
        var found: EditorSubMenuTransformBinding? = null
        // Each lookup runs only if the one before it succeeded, so found stays null as soon as a
        // view is missing.
        val scroller = ViewBindings.findChildViewById<View>(this, R.id.scroller) as NestedScrollView?
        if (scroller != null) {
            missingId = R.id.transform_90
            val transform90 = ViewBindings.findChildViewById<View>(this, R.id.transform_90) as LayerActionItemView?
            if (transform90 != null) {
                missingId = R.id.transform_flip_horizontal
                val flipHorizontal =
                    ViewBindings.findChildViewById<View>(this, R.id.transform_flip_horizontal) as LayerActionItemView?
                if (flipHorizontal != null) {
                    missingId = R.id.transform_flip_vertical
                    val flipVertical =
                        ViewBindings.findChildViewById<View>(this, R.id.transform_flip_vertical) as LayerActionItemView?
                    if (flipVertical != null) {
                        missingId = R.id.view_top
                        val viewTop = ViewBindings.findChildViewById<View>(this, R.id.view_top)
                        if (viewTop != null) {
                            found = EditorSubMenuTransformBinding(
                                this,
                                scroller,
                                transform90,
                                flipHorizontal,
                                flipVertical,
                                EditorSubMenuTopBinding.bind(viewTop),
                            )
                        }
                    }
                }
            }
        }
        // Fails inflation with the resource name of the first view that could not be found.
        binding = found
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))

        binding.viewTop.tvTitle.text = context.getString(R.string.common_transform)

        // When the layer is turned sideways, its Y axis lies across the screen, so a horizontal
        // flip negates scaleY. For example, at rotation 90 scaleY goes from 1 to -1, while at
        // rotation 0 scaleX goes from 1 to -1.
        ViewHelpers.onClick(binding.flipHorizontal) {
            lastItem?.let { current ->
                transformInfo = if (isVertical(transformInfo.rotation)) {
                    transformInfo.copy(scaleY = transformInfo.scaleY * -1)
                } else {
                    transformInfo.copy(scaleX = transformInfo.scaleX * -1)
                }
                notifyItemChanged(current.updateTransform(transformInfo))
            }
        }

        // Mirrors the horizontal flip: at a sideways rotation scaleX is negated instead of scaleY.
        ViewHelpers.onClick(binding.flipVertical) {
            lastItem?.let { current ->
                transformInfo = if (isVertical(transformInfo.rotation)) {
                    transformInfo.copy(scaleX = transformInfo.scaleX * -1)
                } else {
                    transformInfo.copy(scaleY = transformInfo.scaleY * -1)
                }
                notifyItemChanged(current.updateTransform(transformInfo))
            }
        }

        ViewHelpers.onClick(binding.transform90) {
            lastItem?.let { current ->
                transformInfo = transformInfo.copy(rotation = transformInfo.rotation + 90f)
                notifyItemChanged(current.updateTransform(transformInfo))
            }
        }

        // Sends the original layer, so notifyItemChanged also resets transformInfo to its
        // transform.
        ViewHelpers.onClick(binding.viewTop.btnReset) {
            item?.let { notifyItemChanged(it) }
        }

        // Only switching off does anything, restoring the original layer. Switching back on does
        // not reapply earlier edits.
        ViewHelpers.onClick(binding.viewTop.switchOnOff) {
            val item = item
            if (item != null && !binding.viewTop.switchOnOff.isChecked) {
                notifyItemChanged(item)
            }
        }
    }

    /**
     * Nothing is reported before setItem, because lastItem is still null.
     */
    fun setDoneClickListener(listener: (EditorMenuItem) -> Unit) {
        ViewHelpers.onClick(binding.viewTop.btnDone) {
            lastItem?.let { listener(it) }
        }
    }

    fun setItem(item: EditorMenuItem) {
        this.item = item
        lastItem = item
        // Rotation and flips build on the layer's own transform.
        transformInfo = item.transformInfo
        // The switch always shows on for a newly loaded layer.
        binding.viewTop.switchOnOff.isChecked = true
    }

    private fun notifyItemChanged(item: EditorMenuItem) {
        lastItem = item
        // Rereading the transform from the sent layer keeps later edits building on what was sent,
        // for example the original transform after a reset.
        transformInfo = item.transformInfo
        callback?.invoke(item)
    }

    /**
     * abs makes negative angles count like positive ones, so -90 is vertical and 180 is not, and
     * whole turns drop out, so 450 counts as 90. The bounds are inclusive, so 45 and 135 count as
     * vertical.
     */
    private fun isVertical(degree: Float): Boolean {
        val d = abs(degree) % 360f
        return d in 45f..135f || d in 225f..315f
    }

}
