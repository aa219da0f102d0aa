/*
 * Connects Epoxy's drag and swipe helpers to the layer list. Drags keep the controller's list in
 * step with the moved rows, and swipes report the removed layer.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyTouchHelper
import editormenu.EditorMenuItem

/** Dragging a layer row reorders [controller]'s items; [onReleased] runs when the row is dropped. */
class LayerDragCallbacks(
    private val controller: EditorMainMenuEpoxyController,
    private val onReleased: () -> Unit,
) : EpoxyTouchHelper.DragCallbacks<EpoxyModel<*>>() {

    override fun onModelMoved(fromPosition: Int, toPosition: Int, modelBeingMoved: EpoxyModel<*>, itemView: View) {
        // moveItem ignores out-of-range positions.
        controller.moveItem(fromPosition, toPosition)
    }

    override fun onDragReleased(model: EpoxyModel<*>, itemView: View) {
        onReleased()
    }
}

/** Swiping a layer row away hands its layer to [onSwiped]. */
class LayerSwipeCallbacks(private val onSwiped: (EditorMenuItem) -> Unit) :
    EpoxyTouchHelper.SwipeCallbacks<EpoxyModel<*>>() {

    /**
     * Models that are not layer rows are ignored.
     */
    override fun onSwipeCompleted(model: EpoxyModel<*>, itemView: View, position: Int, direction: Int) {
        (model as? LayerRowModel)?.let { onSwiped(it.layer) }
    }
}
