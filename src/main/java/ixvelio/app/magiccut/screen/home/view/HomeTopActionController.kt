package ixvelio.app.magiccut.screen.home.view

import android.view.View
import ixvelio.app.magiccut.data.HomeTemplateCategory

/** The home screen's list: the photo-library / take-photo row, then the categories. */
class HomeTopActionController : BaseHomeEpoxyController() {
    private var onTopAction: ((Any?) -> Unit)? = null

    var items: List<HomeTemplateCategory>
        get() = categories
        set(value) {
            categories = value
        }

    /** [callback] gets the tapped view (R.id.iv_photo or R.id.iv_take_photo). */
    fun setTopActionCallback(callback: (Any?) -> Unit) {
        onTopAction = callback
    }

    override fun buildHeader() {
        HomeTopActionModel(View.OnClickListener { view -> onTopAction?.invoke(view) }).addTo(this)
    }
}
