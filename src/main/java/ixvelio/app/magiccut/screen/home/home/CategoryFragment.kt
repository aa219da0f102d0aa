package ixvelio.app.magiccut.screen.home.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cutout.templateElementsWithCutout
import app.cutout.templatesWithCutout
import app.home.ExportViewModel
import app.home.TemplateBaseFragment
import coil.load
import homebase.CategoryRoute
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.HomeTemplateCategory
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import kotlin.math.ceil

/**
 * One category's templates in a grid (arguments: [CategoryRoute]). With a cut-out, the templates
 * show and open with it.
 */
class CategoryFragment : TemplateBaseFragment() {

    override val viewModel: ExportViewModel by activityViewModel()

    private val adapter = TemplateAdapter { selectTemplate(it) }

    @Suppress("DEPRECATION")
    val category: HomeTemplateCategory
        get() = requireArguments().getParcelable(CategoryRoute.ARG_CATEGORY)!!

    @Suppress("DEPRECATION")
    val removingImageData: RemovingImageData?
        get() = arguments?.getParcelable(CategoryRoute.ARG_REMOVING_IMAGE_DATA)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_category, container, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        view.findViewById<TextView>(R.id.category_title).text = category.title
        view.findViewById<View>(R.id.category_back).setOnClickListener { goBack() }
        val list = view.findViewById<RecyclerView>(R.id.category_list)
        list.layoutManager = GridLayoutManager(requireContext(), ceil(category.gridCol?.toFloatOrNull() ?: 2F).toInt().coerceIn(2, 4))
        list.adapter = adapter
        showCategory(category)
        super.onViewCreated(view, bundle)
    }

    /** Keeps the grid up to date when the categories reload. */
    override fun onItemsLoaded(items: List<HomeTemplateCategory>) {
        items.firstOrNull { it.id == category.id }?.let { showCategory(it) }
    }

    private fun showCategory(item: HomeTemplateCategory) {
        val cutout = removingImageData
        adapter.items = if (cutout == null) item.templates else templatesWithCutout(listOf(item), cutout).firstOrNull()?.templates.orEmpty()
    }

    override fun selectTemplate(item: Template) {
        val cutout = removingImageData
        if (cutout != null && item.elements.orEmpty().none { it.imageUri == cutout.objecturi.toString() }) {
            super.selectTemplate(item.copy(elements = templateElementsWithCutout(cutout, item)))
        } else {
            super.selectTemplate(item)
        }
    }

    private class TemplateAdapter(private val onClick: (Template) -> Unit) : RecyclerView.Adapter<TemplateHolder>() {
        var items: List<Template> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TemplateHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_category_template, parent, false))

        override fun onBindViewHolder(holder: TemplateHolder, position: Int) {
            val template = items[position]
            holder.title.text = template.title
            holder.pro.visibility = if (template.requiredPro == true) View.VISIBLE else View.GONE
            holder.thumbnail.load(template.optimizeThumbnailUrl) { placeholder(R.drawable.ic_image_place_holder) }
            holder.itemView.setOnClickListener { onClick(template) }
        }

        override fun getItemCount() = items.size
    }

    private class TemplateHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.category_item_thumbnail)
        val title: TextView = view.findViewById(R.id.category_item_title)
        val pro: View = view.findViewById(R.id.category_item_pro)
    }
}
