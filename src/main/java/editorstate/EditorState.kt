/*
 * Declares the contracts of movable preview views and the undo/redo snapshot ItemState. find
 * checks the background's id first, so a layer sharing that id is never returned, and find(null)
 * or an unknown id gives null. replace picks the slot by type, so any background item goes to the
 * background slot, and it leaves the layers unchanged when no id matches.
 */
package editorstate

import android.view.View
import editormenu.EditorMenuItem
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem

/** A preview view whose layer can be moved, scaled, rotated and flipped. */
interface EditorState {
    val transformInfo: LayerTransformInfo
    fun setTransform(transformInfo: LayerTransformInfo)
}

/** A preview layer view that draws its content in [mainView] (the frame and the object menu follow it). */
interface LayerState {
    val mainView: View
}

/** One undo/redo step: canvas size, background and layers from bottom to top. */
data class ItemState(
    val width: Int,
    val height: Int,
    val background: EditorMenuBackgroundItem,
    val layers: List<EditorMenuItem>,
) {
    /** The layer (or the background) with [layerId]. */
    fun find(layerId: Int?): EditorMenuItem? =
        if (layerId == background.layerId) background else layers.firstOrNull { it.layerId == layerId }

    /** This state with [item] in place of the layer of the same id. */
    fun replace(item: EditorMenuItem): ItemState =
        if (item is EditorMenuBackgroundItem) copy(background = item)
        else copy(layers = layers.map { if (it.layerId == item.layerId) item else it })
}
