package ixvelio.app.magiccut.screen.editor.addtext

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.magiccut.screen.editor.common.TextItem

/** All text styles, as a grid; a tap passes the style's position. */
open class AddTextAllStyleController : EpoxyController() {
    protected var textItems: List<TextItem> = emptyList()
    protected var selectedId: Int? = null
    protected var onSelected: ((Int) -> Unit)? = null

    fun setItems(items: List<TextItem>) {
        textItems = items
        requestModelBuild()
    }

    fun setSelectedId(id: Int) {
        selectedId = id
        requestModelBuild()
    }

    fun setCallbacks(callback: (Int) -> Unit) {
        onSelected = callback
    }

    override fun buildModels() {
        textItems.forEachIndexed { position, item ->
            TextStyleModel(item, item.id == selectedId) { onSelected?.invoke(position) }
                .id("text_style_${item.id}")
                .addTo(this)
        }
    }
}

/** The short style row: at most [MAX_ITEMS] styles, then "see all". */
class AddTextController : AddTextAllStyleController() {
    private var onSeeAll: (() -> Unit)? = null

    fun setSeeAllCallback(callback: () -> Unit) {
        onSeeAll = callback
    }

    override fun buildModels() {
        textItems.take(MAX_ITEMS).forEachIndexed { position, item ->
            TextStyleModel(item, item.id == selectedId) { onSelected?.invoke(position) }
                .id("text_style_${item.id}")
                .addTo(this)
        }
        SeeAllStyleModel { onSeeAll?.invoke() }.id("see_all").addTo(this)
    }

    companion object {
        const val MAX_ITEMS = 9
    }
}
