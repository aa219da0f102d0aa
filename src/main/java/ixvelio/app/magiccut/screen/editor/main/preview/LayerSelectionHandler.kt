/*
 * Hit-tests the preview's layer container and drives selection. findLayerAt reports the touched
 * view; select moves the selection and notifies the preview's single-tap listener; doubleTap
 * forwards to its double-tap listener.
 */
package ixvelio.app.magiccut.screen.editor.main.preview

import android.view.View
import editorstate.LayerState
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/** Finds the layer under a touch in [previewView] (the topmost shown layer whose rotated box holds the. */
class LayerSelectionHandler(
    private val previewView: EditorPreviewView,
    private val onTouched: (View) -> Unit,
) {
    val backgroundView: View get() = previewView.layerContainerView.backgroundView

    fun findLayerAt(x: Float, y: Float): View {
        val container = previewView.layerContainerView
        // Children are walked from the last, which is drawn on top, down to index 1, so index 0 is
        // never tested. The point is shifted into each child's coordinates because mainView sits
        // inside the child. If nothing is hit, the background is returned.
        val found = (container.childCount - 1 downTo 1).map { container.getChildAt(it) }
            .firstOrNull { it.visibility == View.VISIBLE && it is LayerState && contains(it.mainView, x - it.left, y - it.top) }
            ?: backgroundView
        onTouched(found)
        return found
    }

    /** Whether (x, y) in the parent of [view] is inside the view's scaled and rotated box. */
    private fun contains(view: View, x: Float, y: Float): Boolean {
        val cx = view.x + view.width / 2f
        val cy = view.y + view.height / 2f
        // The point is rotated back by the view's rotation about its centre, then compared with
        // half the scaled size. abs keeps negative, mirrored scales working.
        val a = Math.toRadians(-view.rotation.toDouble())
        val dx = x - cx
        val dy = y - cy
        val rx = dx * cos(a) - dy * sin(a)
        val ry = dx * sin(a) + dy * cos(a)
        return abs(rx) <= view.width * abs(view.scaleX) / 2 && abs(ry) <= view.height * abs(view.scaleY) / 2
    }

    /** Selects [view] (frame and object menu) and reports the tap; the flag is whether it was selected already. */
    fun select(view: View) {
        // Read before the selection is cleared and set again.
        val wasSelected = view.isSelected
        previewView.clearSelection()
        previewView.selectLayer(view.id)
        previewView.onSingTapListener?.invoke(view as? LayerState, wasSelected)
    }

    fun doubleTap(view: View) {
        previewView.onDoubleTapListener?.invoke(view as? LayerState)
    }
}
