/*
 * Carries the category screen's arguments and packs them into a Bundle under the companion keys.
 */
package homebase

import androidx.core.os.bundleOf
import ixvelio.app.magiccut.data.HomeTemplateCategory
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData

/** The category screen's arguments: a category and the cut-out for its templates, if any. */
class CategoryRoute(val category: HomeTemplateCategory, val removingImageData: RemovingImageData?) {
    /**
     * Both go in as Parcelable, and a null cut-out is stored as a null entry under its key.
     */
    fun toBundle() = bundleOf(ARG_CATEGORY to category, ARG_REMOVING_IMAGE_DATA to removingImageData)

    companion object {
        const val ARG_CATEGORY = "category"
        const val ARG_REMOVING_IMAGE_DATA = "removingImageData"
    }
}
