package app.home2

import android.os.Bundle
import androidx.navigation.NavDirections
import homebase.CategoryRoute
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.HomeTemplateCategory

/** Opens the category screen with [category] (no cut-out). */
class CategoryDirections(private val category: HomeTemplateCategory) : NavDirections {
    override val actionId: Int get() = R.id.categoryFragment
    override val arguments: Bundle get() = CategoryRoute(category, null).toBundle()
}
