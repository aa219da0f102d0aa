/*
 * Holds the preview canvas. The background view is added at construction as child 0, and layer
 * views are added after it, so index 0 is the background.
 */
package ixvelio.app.magiccut.screen.editor.main.preview.layer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The canvas of the preview: the [backgroundView] first, then one child per layer (view id = layerId). */
class LayerLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val backgroundView = LayerBackgroundView(context)

    init {
        clipChildren = false
        addView(backgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Removes every layer but the background. */
    fun removeLayers() {
        // Removal starts at index 1 to keep the background. With no layers the count is 0 and
        // nothing is removed.
        removeViews(1, childCount - 1)
    }
}
