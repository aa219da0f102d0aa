/*
 * Stores the list that subclasses build their Epoxy models from; setData replaces it and schedules
 * a rebuild.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.graphic

import com.airbnb.epoxy.EpoxyController

/** An Epoxy controller over one list; a tap calls [callback] (item, position). */
abstract class BaseListEpoxyController<T> : EpoxyController() {
    var items: List<T> = emptyList()
        private set

    var callback: ((T, Int) -> Unit)? = null

    fun setData(data: List<T>) {
        items = data
        requestModelBuild()
    }
}
