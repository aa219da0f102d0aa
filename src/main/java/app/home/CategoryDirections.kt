/*
 * A navigation action to the category screen whose arguments are rebuilt from the route on every
 * read.
 */
package app.home

import androidx.navigation.NavDirections
import homebase.CategoryRoute
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.HomeTemplateCategory

/** Opens the category screen with [category] and no cut-out. */
class CategoryDirections(private val category: HomeTemplateCategory) : NavDirections {
    override val actionId get() = R.id.categoryFragment
    override val arguments get() = CategoryRoute(category, null).toBundle()
}
