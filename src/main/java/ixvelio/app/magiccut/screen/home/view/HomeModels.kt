package ixvelio.app.magiccut.screen.home.view

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import com.airbnb.epoxy.EpoxyModel
import functions.LoadMoreAction
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.HomeTemplateCategory
import ixvelio.app.magiccut.data.template.Template

/** Base of the home models whose views are built in code (like HomeCarouselModel). */
abstract class HomeCodeModel<V : View> : EpoxyModel<V>() {
    /** What the view shows: a model equal in id and content is not bound again. */
    abstract val content: Any?

    abstract fun createView(context: Context): V

    open val fullWidth: Boolean get() = true

    override fun buildView(parent: ViewGroup): View = createView(parent.context).apply {
        val width = if (fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun equals(other: Any?): Boolean = other === this ||
        (other is HomeCodeModel<*> && other.javaClass == javaClass && super.equals(other) && other.content == content)

    override fun hashCode(): Int = 31 * super.hashCode() + content.hashCode()
}

/** The photo-library / take-photo row at the top of the home screen; a tap passes the tapped view. */
class HomeTopActionModel(private val onClick: View.OnClickListener) : HomeCodeModel<HomeTopActionView>() {
    init {
        id("home_top_action")
    }

    override val content: Any? get() = null

    override fun createView(context: Context) = HomeTopActionView(context)

    override fun bind(view: HomeTopActionView) {
        view.setClickListener(onClick)
        view.binding.ivPhoto.setOnClickListener(onClick)
        view.binding.ivTakePhoto.setOnClickListener(onClick)
    }

    override fun unbind(view: HomeTopActionView) {
        view.setClickListener(null)
        view.binding.ivPhoto.setOnClickListener(null)
        view.binding.ivTakePhoto.setOnClickListener(null)
    }
}

/**
 * The title row of a category: the title, a pro badge, and see-all when it has templates. The row
 * given [loadMore] (the last one) asks for the next page once it is shown.
 */
class HomeTemplateTitleModel(
    val category: HomeTemplateCategory,
    private val onSeeAll: View.OnClickListener,
    val loadMore: LoadMoreAction?,
) : HomeCodeModel<HomeTemplateTitleView>() {
    init {
        id("title_" + category.id)
    }

    override val content: Any?
        get() = listOf(category.title, category.isPro, category.templates.size, loadMore != null)

    override fun createView(context: Context) = HomeTemplateTitleView(context, null)

    override fun bind(view: HomeTemplateTitleView) {
        val hasMore = category.templates.isNotEmpty()
        view.setTitle(category.title.orEmpty())
        view.setCount(category.templates.size.toString())
        view.setHasMore(hasMore)
        view.setBadge(if (category.isPro) PRO_BADGE else null)
        view.setClickListener(if (hasMore) onSeeAll else null)
        view.setLoadMore(loadMore)
        val binding = view.binding
        binding.title.text = category.title.orEmpty()
        binding.tvBadge.visibility = if (category.isPro) View.VISIBLE else View.GONE
        val seeAll = if (hasMore) View.VISIBLE else View.GONE
        binding.ivMore.visibility = seeAll
        view.findViewById<View>(R.id.tv_see_all)?.visibility = seeAll
        binding.ivMore.setOnClickListener(if (hasMore) onSeeAll else null)
        binding.root.setOnClickListener(if (hasMore) onSeeAll else null)
        binding.root.isClickable = hasMore
        // Posted: the next page is asked for after the bind, not during the list's layout.
        loadMore?.let { action -> Handler(Looper.getMainLooper()).post { action.invoke() } }
    }

    override fun unbind(view: HomeTemplateTitleView) {
        view.setClickListener(null)
        view.setLoadMore(null)
        view.binding.ivMore.setOnClickListener(null)
        view.binding.root.setOnClickListener(null)
    }

    companion object {
        const val PRO_BADGE = "pro"
    }
}

/**
 * One template of a carousel, sized by [HomeTemplateUtils.calculateItemSize] from the category's
 * [gridCol]; its thumbnail loads through the cache. [HomeTemplateUtils.MORE_ITEM_TEMPLATE] shows "More".
 */
class HomeTemplateItemModel(
    val template: Template,
    private val gridCol: String,
    private val index: Int,
    private val onClick: View.OnClickListener,
) : HomeCodeModel<HomeTemplateItemView>() {
    init {
        id(template.id)
    }

    override val content: Any? get() = listOf(template, gridCol, index)

    override val fullWidth: Boolean get() = false

    override fun createView(context: Context) = HomeTemplateItemView(context, null)

    override fun bind(view: HomeTemplateItemView) {
        view.setItem(template)
        view.setGridCol(gridCol)
        view.setClickListener(onClick)
        val binding = view.binding
        val ratio = template.aspectRatio.let { if (it.width > 0 && it.height > 0) it.width.toFloat() / it.height else 1F }
        HomeTemplateUtils.calculateItemSize(gridCol, ratio)?.let { size ->
            binding.previewContainer.layoutParams = binding.previewContainer.layoutParams.apply {
                width = size.first
                height = size.second
            }
        }
        binding.root.setOnClickListener(onClick)
        val isMore = template.id == HomeTemplateUtils.MORE_ITEM_TEMPLATE.id
        val title = if (isMore) view.context.getString(R.string.home_more_templates) else template.title
        binding.title.text = title
        binding.title.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        val thumbnail = binding.viewThumbnail
        ImageViewCompat.setImageTintList(
            thumbnail,
            if (template.isThumbnailTintValid) ColorStateList.valueOf(SIZE_ICON_TINT) else null,
        )
        if (isMore) {
            thumbnail.scaleType = ImageView.ScaleType.CENTER_INSIDE
            thumbnail.setPadding(view.spacingPx, view.spacingPx, view.spacingPx, view.spacingPx)
            thumbnail.setImageResource(R.drawable.ic_home_more)
        } else {
            thumbnail.scaleType =
                if (template.isThumbnailTintValid) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
            thumbnail.setPadding(0, 0, 0, 0)
            thumbnail.setImageDrawable(null)
            HomeTemplateUtils.loadThumbnail(view, template, index) { uri ->
                // The view may have been rebound to another template while the file loaded.
                if (view.getItem() === template) thumbnail.setImageURI(uri)
            }
        }
    }

    override fun unbind(view: HomeTemplateItemView) {
        view.setClickListener(null)
        view.binding.root.setOnClickListener(null)
    }

    companion object {
        const val SIZE_ICON_TINT = 0xFF5F6368.toInt()
    }
}
