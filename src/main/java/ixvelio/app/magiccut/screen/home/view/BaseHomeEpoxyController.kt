/*
 * Builds the home feed as Epoxy models: an optional header from subclasses, then for each category
 * a title row and a horizontal carousel. Callbacks and categories live in delegated properties set
 * through the setters. The click lambdas look the callbacks up only when a tap happens, so a
 * callback set after the build is still used.
 */
package ixvelio.app.magiccut.screen.home.view

import android.view.View
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import functions.LoadMoreAction
import ixvelio.app.magiccut.data.HomeTemplateCategory
import ixvelio.app.magiccut.data.template.Template

/** Per category a title row and a carousel of its templates, "more" last, after the [buildHeader] row. */
abstract class BaseHomeEpoxyController : EpoxyController() {
    private var onTemplateClick: ((Template) -> Unit)? by BaseHomePropertyObserver<((Template) -> Unit)?>(null, this, 0)
    private var onSeeAll: ((HomeTemplateCategory) -> Unit)? by BaseHomePropertyObserver<((HomeTemplateCategory) -> Unit)?>(null, this, 1)
    private var onMore: ((HomeTemplateCategory) -> Unit)? by BaseHomePropertyObserver<((HomeTemplateCategory) -> Unit)?>(null, this, 2)
    private var onLoadMore: (() -> Unit)? by BaseHomePropertyObserver<(() -> Unit)?>(null, this, 3)
    protected var categories: List<HomeTemplateCategory> by BaseHomePropertyObserver<List<HomeTemplateCategory>>(emptyList(), this, 4)

    fun setCallback(callback: (Template) -> Unit) {
        onTemplateClick = callback
    }

    fun setSeeAllCallback(callback: (HomeTemplateCategory) -> Unit) {
        onSeeAll = callback
    }

    fun setMoreCallback(callback: (HomeTemplateCategory) -> Unit) {
        onMore = callback
    }

    fun setLoadMoreCallback(callback: () -> Unit) {
        onLoadMore = callback
    }

    protected open fun buildHeader() {}

    override fun buildModels() {
        buildHeader()
        categories.forEachIndexed { position, category ->
            val loadMore = if (position == categories.lastIndex) LoadMoreAction { onLoadMore?.invoke() } else null
            HomeTemplateTitleModel(category, { onSeeAll?.invoke(category) }, loadMore).addTo(this)
            // A category without gridCol is laid out as if "2.5" columns were given.
            val gridCol = category.gridCol ?: "2.5"
            val items = category.templates.mapIndexed { index, template ->
                HomeTemplateItemModel(template, gridCol, index) { onTemplateClick?.invoke(template) }
            } + HomeTemplateItemModel(HomeTemplateUtils.MORE_ITEM_TEMPLATE, gridCol, category.templates.size) {
                onMore?.invoke(category)
            }
            HomeCarouselModel().models(items).padding(Carousel.Padding.dp(16, 4, 16, 12, 8))
                .apply { id("carousel_" + category.id) }.addTo(this)
        }
    }
}
