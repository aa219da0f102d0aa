package ixvelio.app.magiccut.screen.home.view

import android.view.View
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import functions.LoadMoreAction
import ixvelio.app.magiccut.data.HomeTemplateCategory
import ixvelio.app.magiccut.data.template.Template

/**
 * The home lists: per category a title row (see-all) and a carousel of its templates with the "more"
 * item last. Subclasses put their own row first ([buildHeader]). A change of any property rebuilds.
 */
abstract class BaseHomeEpoxyController : EpoxyController() {
    private var onTemplateClick: ((Template) -> Unit)? by BaseHomePropertyObserver<((Template) -> Unit)?>(null, this, 0)
    private var onSeeAll: ((HomeTemplateCategory) -> Unit)? by BaseHomePropertyObserver<((HomeTemplateCategory) -> Unit)?>(null, this, 1)
    private var onMore: ((HomeTemplateCategory) -> Unit)? by BaseHomePropertyObserver<((HomeTemplateCategory) -> Unit)?>(null, this, 2)
    private var onLoadMore: (() -> Unit)? by BaseHomePropertyObserver<(() -> Unit)?>(null, this, 3)

    /** The categories shown, in order. */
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

    /** The row above the categories. */
    protected open fun buildHeader() {}

    override fun buildModels() {
        buildHeader()
        categories.forEachIndexed { position, category ->
            val loadMore = if (position == categories.lastIndex) LoadMoreAction { onLoadMore?.invoke() } else null
            HomeTemplateTitleModel(category, View.OnClickListener { onSeeAll?.invoke(category) }, loadMore).addTo(this)
            val gridCol = category.gridCol ?: DEFAULT_GRID_COL
            val items = category.templates.mapIndexed { index, template ->
                HomeTemplateItemModel(template, gridCol, index, View.OnClickListener { onTemplateClick?.invoke(template) })
            } + HomeTemplateItemModel(
                HomeTemplateUtils.MORE_ITEM_TEMPLATE, gridCol, category.templates.size,
                View.OnClickListener { onMore?.invoke(category) },
            )
            HomeCarouselModel()
                .models(items)
                .padding(Carousel.Padding.dp(16, 4, 16, 12, 8))
                .apply { id("carousel_" + category.id) }
                .addTo(this)
        }
    }

    companion object {
        /** Two and a half items on screen, so the carousel shows that it scrolls. */
        const val DEFAULT_GRID_COL = "2.5"
    }
}
