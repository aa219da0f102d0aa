/*
 * Supplies the home feed's Epoxy models whose views are constructed in code: the top action bar, a
 * category's title row and one template cell. Each subclass fixes its Epoxy id in init. Its
 * content lists the values bind draws from, and HomeCodeModel folds that into equals and hashCode.
 * The title row also triggers paging through its load-more action. The template cell loads its
 * thumbnail asynchronously through HomeTemplateUtils.
 */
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

/** A home model whose view is built in code; models equal in id and [content] are not bound again. */
abstract class HomeCodeModel<V : View> : EpoxyModel<V>() {
    abstract val content: Any?

    abstract fun createView(context: Context): V

    /**
     * Template cells override this to false so they size themselves inside a carousel; every other
     * model spans its parent.
     */
    open val fullWidth: Boolean get() = true

    override fun buildView(parent: ViewGroup): View = createView(parent.context).apply {
        val width = if (fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        // Height always wraps the content; only the width depends on fullWidth.
        layoutParams = ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Views come from buildView, so no layout resource is ever inflated, and asking for one
     * throws.
     */
    override fun getDefaultLayout(): Int = throw UnsupportedOperationException()

    override fun getViewType(): Int = 0

    /**
     * Requires the same class, equal base state and equal content. Click listeners are not part of
     * content.
     */
    override fun equals(other: Any?): Boolean = other === this ||
        (other is HomeCodeModel<*> && other.javaClass == javaClass && super.equals(other) && other.content == content)

    override fun hashCode(): Int = 31 * super.hashCode() + content.hashCode()
}

class HomeTopActionModel(private val onClick: View.OnClickListener) : HomeCodeModel<HomeTopActionView>() {
    init {
        id("home_top_action")
    }

    /**
     * With no content, two top action models compare equal whenever their base state does.
     */
    override val content: Any? get() = null

    override fun createView(context: Context) = HomeTopActionView(context)

    override fun bind(view: HomeTopActionView) {
        // The same listener goes on the whole bar and on both photo buttons, so the callback tells
        // them apart by the View it receives.
        view.setClickListener(onClick)
        view.binding.ivPhoto.setOnClickListener(onClick)
        view.binding.ivTakePhoto.setOnClickListener(onClick)
    }
}

/** A category's title row; the one given [loadMore] (the last) asks for the next page once bound. */
class HomeTemplateTitleModel(
    val category: HomeTemplateCategory,
    private val onSeeAll: View.OnClickListener,
    val loadMore: LoadMoreAction?,
) : HomeCodeModel<HomeTemplateTitleView>() {
    init {
        id("title_" + category.id)
    }

    /**
     * The count and whether load-more is attached are part of content. A new page in this
     * category, or the row stopping being the last, therefore rebinds it.
     */
    override val content: Any?
        get() = listOf(category.title, category.isPro, category.templates.size, loadMore != null)

    override fun createView(context: Context) = HomeTemplateTitleView(context, null)

    override fun bind(view: HomeTemplateTitleView) {
        // A category with no templates shows neither see-all nor more, and its row is not
        // clickable.
        val hasMore = category.templates.isNotEmpty()
        val seeAll = if (hasMore) onSeeAll else null
        view.setTitle(category.title.orEmpty())
        view.setCount(category.templates.size.toString())
        view.setHasMore(hasMore)
        // The badge text is the literal "pro", not a string resource.
        view.setBadge(if (category.isPro) "pro" else null)
        view.setClickListener(seeAll)
        view.setLoadMore(loadMore)
        val binding = view.binding
        binding.title.text = category.title.orEmpty()
        binding.tvBadge.visibility = if (category.isPro) View.VISIBLE else View.GONE
        binding.ivMore.visibility = if (hasMore) View.VISIBLE else View.GONE
        // tv_see_all is looked up by id and may be absent; when present, its visibility follows
        // ivMore.
        view.findViewById<View>(R.id.tv_see_all)?.visibility = binding.ivMore.visibility
        binding.ivMore.setOnClickListener(seeAll)
        binding.root.setOnClickListener(seeAll)
        binding.root.isClickable = hasMore
        // Posting to the main looper runs the load-more after the current bind returns, instead of
        // during it.
        loadMore?.let { Handler(Looper.getMainLooper()).post(it::invoke) }
    }
}

/** One template of a carousel, sized from the category's [gridCol]; MORE_ITEM_TEMPLATE shows "More". */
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
        // The ratio is width over height, so 1080x1920 gives 0.5625. A zero or negative side falls
        // back to a square ratio of 1.
        val ratio = template.aspectRatio.let { if (it.width > 0 && it.height > 0) it.width.toFloat() / it.height else 1F }
        // When calculateItemSize returns null, the container keeps its current size.
        HomeTemplateUtils.calculateItemSize(gridCol, ratio)?.let { size ->
            binding.previewContainer.layoutParams = binding.previewContainer.layoutParams.apply {
                width = size.first
                height = size.second
            }
        }
        binding.root.setOnClickListener(onClick)
        // The more cell is recognised by the id of HomeTemplateUtils.MORE_ITEM_TEMPLATE, which
        // BaseHomeEpoxyController appends to every carousel.
        val isMore = template.id == HomeTemplateUtils.MORE_ITEM_TEMPLATE.id
        val title = if (isMore) view.context.getString(R.string.home_more_templates) else template.title
        binding.title.text = title
        binding.title.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        val thumbnail = binding.viewThumbnail
        // A thumbnail marked tint-valid is drawn as a tinted icon, centred rather than cropped.
        val tint = if (template.isThumbnailTintValid) ColorStateList.valueOf(0xFF5F6368.toInt()) else null
        ImageViewCompat.setImageTintList(thumbnail, tint)
        thumbnail.scaleType = if (isMore || tint != null) ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.CENTER_CROP
        // Only the more icon is inset by the view's spacing; real thumbnails fill the frame.
        val padding = if (isMore) view.spacingPx else 0
        thumbnail.setPadding(padding, padding, padding, padding)
        if (isMore) {
            thumbnail.setImageResource(R.drawable.ic_home_more)
        } else {
            // Clears the previous template's image on a recycled view while the new thumbnail
            // loads.
            thumbnail.setImageDrawable(null)
            HomeTemplateUtils.loadThumbnail(view, template, index) { uri ->
                // The view may show another template by the time the file is there.
                if (view.getItem() === template) thumbnail.setImageURI(uri)
            }
        }
    }
}
