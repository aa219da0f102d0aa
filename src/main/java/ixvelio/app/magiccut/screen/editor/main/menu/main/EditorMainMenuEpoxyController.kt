/*
 * Keeps the main menu's layer list and rebuilds one Epoxy row per image or text layer whenever the
 * list or the highlighted id changes. Row clicks go out through onItemClick.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main

import com.airbnb.epoxy.EpoxyController
import editormenu.EditorMenuItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem

/** The main menu's layer list, topmost layer first: a row per image or text layer. */
class EditorMainMenuEpoxyController : EpoxyController() {

    private var list: List<EditorMenuItem> = emptyList()
    var items: List<EditorMenuItem>
        get() = list
        set(value) {
            list = value
            requestModelBuild()
        }

    /** The highlighted row's layer id, if any. */
    var selectedId: Int? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var onItemClick: ((EditorMenuItem) -> Unit)? = null

    fun addLayer(layer: EditorMenuItem, index: Int) {
        // The index is clamped: on a three-item list, 7 appends at 3 and -1 inserts at 0.
        items = items.toMutableList().apply { add(index.coerceIn(0, size), layer) }
    }

    /** Moves a row after a drag (the models already moved; no rebuild needed). */
    fun moveItem(from: Int, to: Int) {
        if (from !in items.indices || to !in items.indices) return
        // Moving from 0 to 2 turns [a, b, c] into [b, c, a]. Out-of-range positions are ignored.
        list = list.toMutableList().apply { add(to, removeAt(from)) }
    }

    override fun buildModels() {
        items.forEach { item ->
            val click: () -> Unit = { onItemClick?.invoke(item) }
            val selected = item.layerId == selectedId
            // Other item kinds get no row.
            when (item) {
                is EditorMenuImageItem -> ImageLayerModel(item, selected, click).addTo(this)
                is EditorMenuTextItem -> TextLayerModel(item, selected, click).addTo(this)
            }
        }
    }
}
