package ixvelio.app.magiccut.screen.home.view

import ixvelio.app.magiccut.data.HomeTemplateCategory

/**
 * Shows the home feed with the photo action bar as its header, above the categories of
 * BaseHomeEpoxyController. items reads and writes those categories, and each tap on the bar passes
 * the tapped view to the callback that was set last.
 */
class HomeTopActionController : BaseHomeEpoxyController() {
    private var onTopAction: ((Any?) -> Unit)? = null

    var items: List<HomeTemplateCategory>
        get() = categories
        set(value) {
            categories = value
        }

    /** [callback] gets the tapped view (iv_photo or iv_take_photo). */
    fun setTopActionCallback(callback: (Any?) -> Unit) {
        onTopAction = callback
    }

    override fun buildHeader() {
        HomeTopActionModel { view -> onTopAction?.invoke(view) }.addTo(this)
    }
}
