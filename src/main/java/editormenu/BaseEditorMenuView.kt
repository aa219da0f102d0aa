/*
 * Gives the layer menus one way to reflect a layer in their option buttons. Each subclass supplies
 * the layer through getMenuItem and its views through the getters. The update methods read the
 * item afresh on every call, so they must be called again after the layer changes.
 */
package editormenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.LayerActionItemView
import ixvelio.app.magiccut.util.ViewHelpers
import layer.LayerShadowExt

/**
 * Base of the layer menus (image, text, background): marks the option buttons from the current
 * layer (lock, shadow, outline, adjust selected when set).
 */
abstract class BaseEditorMenuView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    abstract fun getMenuItem(): EditorMenuItem

    abstract fun getOptionLockView(): LayerActionItemView

    abstract fun getScrollView(): NestedScrollView

    /**
     * The three optional getters return null by default, and a menu without that option then skips
     * its mark through the safe call.
     */
    open fun getShadowView(): LayerActionItemView? = null

    open fun getOutlineView(): LayerActionItemView? = null

    open fun getAdjustView(): LayerActionItemView? = null

    fun updateLayerShadow() {
        getShadowView()?.isSelected = !LayerShadowExt.isNone(getMenuItem().shadow)
    }

    fun updateLayerOutline() {
        getOutlineView()?.isSelected = !ViewHelpers.isNoOutline(getMenuItem().outline)
    }

    fun updateLock() {
        getOptionLockView().isSelected = getMenuItem().isLocked
    }

    /** Marks shadow, outline and adjust; the options of a hidden layer are dimmed. */
    fun updateVisibility() {
        updateLayerShadow()
        updateLayerOutline()
        getAdjustView()?.isSelected = getMenuItem().adjusts.isNotEmpty()
        // Half opacity on the whole scroll view covers every option at once, but nothing is
        // disabled, so taps still arrive.
        getScrollView().alpha = if (getMenuItem().isShow) 1f else 0.5f
    }

    /** The preview shows the layer edge to edge (a background has no frame). */
    fun clearCornerRadius() {
        (findViewById<View>(R.id.preview) as? ShapeableImageView)?.shapeAppearanceModel = ShapeAppearanceModel()
    }

    fun clearPadding() {
        findViewById<View>(R.id.preview)?.setPadding(0, 0, 0, 0)
    }
}
