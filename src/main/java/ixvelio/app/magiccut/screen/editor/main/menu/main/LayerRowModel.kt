/*
 * Epoxy row models for the layer list. The base class binds selection, click, title and lock icon
 * into one shared layout, and each subclass fills in the thumbnail. Equality decides when Epoxy
 * rebinds a row.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.airbnb.epoxy.EpoxyModel
import editormenu.EditorMenuItem
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem

/** A row of the layer list (written by hand: no Epoxy annotation processor here). */
abstract class LayerRowModel(
    val layer: EditorMenuItem,
    private val selected: Boolean,
    private val onClick: () -> Unit,
) : EpoxyModel<View>() {

    init {
        // The row id is the layer id, so layer ids must be unique in the list, and Epoxy matches
        // rows across rebuilds by layer.
        id(layer.layerId.toLong())
    }

    override fun getDefaultLayout(): Int = R.layout.editor_menu_layer_item

    override fun bind(view: View) {
        view.isSelected = selected
        view.setOnClickListener { onClick() }
        view.findViewById<TextView>(R.id.layer_item_title).text = layer.title
        view.findViewById<View>(R.id.layer_item_lock).visibility = if (layer.isLocked) View.VISIBLE else View.GONE
        bindThumbnail(view.findViewById(R.id.layer_item_thumbnail))
    }

    protected abstract fun bindThumbnail(view: ImageView)

    override fun unbind(view: View) {
        // Drops the click lambda so a recycled view cannot fire for the old layer.
        view.setOnClickListener(null)
    }

    /**
     * The click lambda is left out, so a rebuild with the same layer and selection does not rebind
     * the row.
     */
    override fun equals(other: Any?): Boolean =
        other is LayerRowModel && other.javaClass == javaClass && other.layer == layer && other.selected == selected

    override fun hashCode(): Int = layer.hashCode() * 31 + selected.hashCode()
}

/** An image layer's row: its picture. */
class ImageLayerModel(layer: EditorMenuImageItem, selected: Boolean, onClick: () -> Unit) :
    LayerRowModel(layer, selected, onClick) {
    override fun bindThumbnail(view: ImageView) {
        // Coil loads the URI asynchronously and shows the placeholder until the image arrives.
        view.load((layer as EditorMenuImageItem).uri) { placeholder(R.drawable.ic_image_place_holder) }
    }
}

/** A text layer's row: a "T" in the text's colour. */
class TextLayerModel(layer: EditorMenuTextItem, selected: Boolean, onClick: () -> Unit) :
    LayerRowModel(layer, selected, onClick) {
    override fun bindThumbnail(view: ImageView) {
        view.setImageResource(R.drawable.ic_layer_text)
        view.setColorFilter((layer as EditorMenuTextItem).textItem.textColor)
    }
}
