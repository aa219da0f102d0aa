/*
 * Displays one home category's templates in a three-column grid, where each cell is a TextView
 * with the thumbnail drawn above the title. The category and the optional cut-out are read from
 * the fragment arguments on every access. onViewCreated fills the grid from those arguments
 * straight away. onItemsLoaded, also an override, replaces the list whenever the items it gets
 * contain the same category id. Cell taps go to selectTemplate and the title row to goBack, both
 * inherited.
 */
package ixvelio.app.magiccut.screen.home.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cutout.templatesWithCutout
import app.home.ExportViewModel
import app.home.TemplateBaseFragment
import coil.imageLoader
import coil.request.ImageRequest
import homebase.CategoryRoute
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.HomeTemplateCategory
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** One category's templates (arguments: CategoryRoute), with the route's cut-out applied if any. */
@Suppress("DEPRECATION")
class CategoryFragment : TemplateBaseFragment() {

    override val viewModel: ExportViewModel by activityViewModel()

    /**
     * This is the list the adapter reads. onItemsLoaded replaces it whole and then redraws every
     * cell.
     */
    private var templates: List<Template> = emptyList()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_category_template, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val template = templates[position]
            val view = holder.itemView as TextView
            // Pro templates get " · " and the home_pro_badge string appended to their title.
            view.text = if (template.requiredPro == true) template.title + " · " + getString(R.string.home_pro_badge) else template.title
            // The placeholder replaces whatever a recycled cell showed until the new thumbnail
            // arrives.
            view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_image_place_holder, 0, 0)
            view.context.imageLoader.enqueue(ImageRequest.Builder(view.context).data(template.optimizeThumbnailUrl)
                .target { view.setCompoundDrawablesWithIntrinsicBounds(null, it, null, null) }.build())
            view.setOnClickListener { selectTemplate(template) }
        }

        override fun getItemCount() = templates.size
    }

    /**
     * Read from the arguments on each access. The !! throws if the route put no category there.
     */
    val category: HomeTemplateCategory get() = requireArguments().getParcelable(CategoryRoute.ARG_CATEGORY)!!

    /**
     * Null when the route carries no cut-out, and then the category's own templates are shown.
     */
    val removingImageData: RemovingImageData? get() = arguments?.getParcelable(CategoryRoute.ARG_REMOVING_IMAGE_DATA)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_category, container, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        view.findViewById<TextView>(R.id.category_title).apply {
            text = category.title
            setOnClickListener { goBack() }
        }
        view.findViewById<RecyclerView>(R.id.category_list).also {
            it.layoutManager = GridLayoutManager(requireContext(), 3)
            it.adapter = adapter
        }
        // Shows the category as passed in, so the grid is filled before any reload arrives.
        onItemsLoaded(listOf(category))
        super.onViewCreated(view, bundle)
    }

    /** Shows the category, as reloaded in [items] when it is there. */
    override fun onItemsLoaded(items: List<HomeTemplateCategory>) {
        // Items without this category's id leave the current list untouched, for example a reload
        // that no longer contains it.
        val item = items.firstOrNull { it.id == category.id } ?: return
        val cutout = removingImageData
        // With a cut-out, templatesWithCutout gets a one-item list and the first result's
        // templates are used. A null or empty result gives an empty grid.
        templates = if (cutout == null) item.templates else templatesWithCutout(listOf(item), cutout).firstOrNull()?.templates.orEmpty()
        adapter.notifyDataSetChanged()
    }
}
