/*
 * Puts an edit-cut-out card above the categories of BaseHomeEpoxyController once setCutoutUri has
 * been called; until then the header adds nothing. setItems passes the categories to the base
 * class, and card taps go to the callback that was set last.
 */
package ixvelio.app.magiccut.screen.home.view

import android.net.Uri
import android.view.View
import ixvelio.app.magiccut.data.HomeTemplateCategory

/** The cut-out card (once its uri is set), then the categories. */
class HomeCutoutEpoxyController : BaseHomeEpoxyController() {
    private var cutout: Uri? by HomeCutoutPropertyObserver<Uri?>(this, 0)
    private var onCutoutClick: ((View) -> Unit)? by HomeCutoutPropertyObserver<((View) -> Unit)?>(this, 1)

    fun setItems(items: List<HomeTemplateCategory>) {
        categories = items
    }

    fun setCutoutUri(uri: Uri) {
        cutout = uri
    }

    fun setCutoutCallback(callback: (View) -> Unit) {
        onCutoutClick = callback
    }

    override fun buildHeader() {
        val uri = cutout ?: return
        HomeEditCutoutViewModel().uri(uri).clickListener { view -> onCutoutClick?.invoke(view) }
            .apply { id("cutout") }.addTo(this)
    }
}
