package homebase

import android.os.Bundle
import androidx.core.os.bundleOf
import ixvelio.app.magiccut.data.HomeTemplateCategory
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData

/** Where the category screen goes: a category, and the cut-out to apply to its templates, if any. */
class CategoryRoute(val category: HomeTemplateCategory, val removingImageData: RemovingImageData?) {

    /** The category screen's arguments. */
    fun toBundle(): Bundle = bundleOf(ARG_CATEGORY to category, ARG_REMOVING_IMAGE_DATA to removingImageData)

    companion object {
        const val ARG_CATEGORY = "category"
        const val ARG_REMOVING_IMAGE_DATA = "removingImageData"
    }
}
