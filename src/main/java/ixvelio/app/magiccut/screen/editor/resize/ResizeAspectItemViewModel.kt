/*
 * Epoxy model for one aspect-ratio choice in the resize editor's list. bind pushes the model's
 * fields into a ResizeAspectItemView through its setters, and handlePostBind then reads those
 * values back from the view to lay it out. The layout work sets the preview and container ratios,
 * sizes the width from the column count, shows either the thumbnail or the original-image view,
 * and sets the title and the selection tint. equals and hashCode cover the same fields and compare
 * the click listener only by whether it is null. Epoxy uses them to skip unchanged rows and to
 * detect a model that changed after it was added.
 */
package ixvelio.app.magiccut.screen.editor.resize

import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import coil.dispose
import coil.load

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

import java.util.BitSet

import kotlin.math.ceil
import kotlin.math.max

import model.ratio

import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.Template

import util.getStringResourceByName

class ResizeAspectItemViewModel : EpoxyModel<ResizeAspectItemView>(), GeneratedModel<ResizeAspectItemView> {

    /**
     * addTo checks bit 0 (item) and bit 1 (gridCol) and throws if either is clear.
     */
    @JvmField
    val assignedAttributes = BitSet(5)

    @JvmField
    var item: Template? = null

    @JvmField
    var gridCol: String? = null

    @JvmField
    var maxDimension: String? = null

    @JvmField
    var itemSelected: Boolean = false

    @JvmField
    var clickListener: View.OnClickListener? = null

    override fun handlePreBind(holder: EpoxyViewHolder, view: ResizeAspectItemView, position: Int) {
        // Epoxy throws here if the model's hashCode no longer matches the value captured in addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: ResizeAspectItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // This runs after bind, so the view already holds this model's item, gridCol,
        // maxDimension, selection and listener. The item must be non-null by now.
        val template = view.item
        // Example: a ratio of 0.5 gives "50:100", 0.1 is clamped up to 0.25 and gives "25:100",
        // and 1.337 is truncated to "133:100". The original-image entry is always "1:1".
        val ratio = if (template.id == "Template_Original_Id") "1:1"
        else (max(template.ratio(), 0.25F) * 100).toInt().toString() + ":100"

        val binding = view.binding
        binding.previewContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = ratio
        }
        binding.container.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The outer container takes maxDimension when it is set, so rows can share one frame
            // while each preview keeps its own shape.
            dimensionRatio = view.maxDimension ?: ratio
        }

        // Item width follows the number of grid columns; a whole column count gets padding on both sides
        val aspect = view.item.ratio()
        // If gridCol is not a number, size stays null and the width keeps the MATCH_PARENT from
        // buildView.
        val columns = view.gridCol.toFloatOrNull()
        val size = if (columns != null) {
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val padding = ixvelio.app.magiccut.util.UiHelpers.dpToPx(16.0F)
            val spacing = ixvelio.app.magiccut.util.UiHelpers.dpToPx(12.0F)
            // Example, with dpToPx(16)=48, dpToPx(12)=36 and a width of 1080: "3" is whole, so the
            // width is (1080 − 96 − 72) / 3 = 304. "2.5" uses one padding and ceil(2.5) − 1 = 2
            // gaps, so the width is (1080 − 48 − 72) / 2.5 = 384.
            val itemWidth = (screenWidth - (if (columns == columns.toInt().toFloat()) 2 else 1) * padding -
                (ceil(columns) - 1) * spacing) / columns
            Pair(itemWidth.toInt(), (itemWidth / aspect).toInt())
        } else {
            null
        }
        if (size != null) {
            view.updateLayoutParams {
                width = size.first
            }
        }

        view.isSelected = view.itemSelected

        if (view.item.id == "Template_Original_Id") {
            binding.viewThumbnail.isVisible = false
            binding.viewOriginal.isVisible = true
        } else {
            binding.viewThumbnail.isVisible = true
            binding.viewOriginal.isVisible = false

            val urlThumbnail = view.item.optimizeThumbnailUrl
            if (urlThumbnail != null) {
                binding.viewThumbnail.load(urlThumbnail) {
                    placeholder(R.drawable.ic_image_place_holder)
                }
            } else {
                // A recycled view drops the image of the template it showed before.
                binding.viewThumbnail.dispose()
                binding.viewThumbnail.setImageDrawable(null)
            }
        }

        val context = view.context
        // The title falls back from the named string resource to the raw title, then to an empty
        // string.
        binding.txtDemo.text = context.getStringResourceByName(view.item.titleIdName) ?: view.item.title ?: ""

        // Tint applies only to a selected row that is the original entry or has
        // isThumbnailTintValid. Every other row gets null, which clears any tint left on a
        // recycled view.
        var toColor: ColorStateList? = null
        if (view.itemSelected) {
            if (view.item.id == "Template_Original_Id" || view.item.isThumbnailTintValid) {
                toColor = ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.purple_400))
            }
        }
        binding.viewThumbnail.imageTintList = toColor
        binding.viewOriginal.imageTintList = toColor
        view.setOnClickListener(view.clickListener)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for setGridCol")
        }
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    /**
     * Diff bind only pushes fields that differ from the previous model. A listener is pushed again
     * only when its nullness changes, so swapping one non-null listener for another leaves the old
     * one on the view.
     */
    override fun bind(view: ResizeAspectItemView, previousModel: EpoxyModel<*>) {
        if (previousModel !is ResizeAspectItemViewModel) {
            view.setClickListener(clickListener)
            view.setMaxDimension(maxDimension)
            view.setGridCol(gridCol)
            view.setItemSelected(itemSelected)
            view.setItem(item)
        } else {
            if ((clickListener == null) != (previousModel.clickListener == null)) {
                view.setClickListener(clickListener)
            }
            if (maxDimension != previousModel.maxDimension) {
                view.setMaxDimension(maxDimension)
            }
            if (gridCol != previousModel.gridCol) {
                view.setGridCol(gridCol)
            }
            if (itemSelected != previousModel.itemSelected) {
                view.setItemSelected(itemSelected)
            }
            if (item != previousModel.item) {
                view.setItem(item)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ResizeAspectItemViewModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (item != other.item) {
            return false
        }
        if (gridCol != other.gridCol) {
            return false
        }
        if (maxDimension != other.maxDimension) {
            return false
        }
        if (itemSelected != other.itemSelected) {
            return false
        }
        // Comparing listeners by nullness keeps equality stable when a new lambda instance is
        // created on every build.
        return (clickListener == null) == (other.clickListener == null)
    }

    override fun bind(view: ResizeAspectItemView) {
        view.setClickListener(clickListener)
        view.setMaxDimension(maxDimension)
        view.setGridCol(gridCol)
        view.setItemSelected(itemSelected)
        view.setItem(item)
    }

    override fun buildView(parent: ViewGroup): View {
        val view = ResizeAspectItemView(parent.context, null)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    /**
     * This mixes the same fields that equals compares, in a fixed order, so equal models hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        // Four listener slots that are never set
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + (item?.hashCode() ?: 0)
        result = 31 * result + (gridCol?.hashCode() ?: 0)
        result = 31 * result + (maxDimension?.hashCode() ?: 0)
        result = 31 * result + (if (itemSelected) 1 else 0)
        result = 31 * result + (if (clickListener != null) 1 else 0)
        return result
    }

    override fun getDefaultLayout(): Int {
        // buildView creates the view in code, so there is no layout resource to return.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Each row spans the full grid width.
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EpoxyModel<ResizeAspectItemView> {
        super.id(id)
        return this
    }

    override fun unbind(view: ResizeAspectItemView) {
        // Clearing the listener on unbind stops a recycled view from calling back into this row's
        // handler.
        view.setClickListener(null)
    }

    override fun toString(): String {
        return "ResizeAspectItemViewModel_{item_Template=" + item + ", gridCol_String=" + gridCol +
            ", maxDimension_String=" + maxDimension + ", itemSelected_Boolean=" + itemSelected +
            ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()
    }
}
