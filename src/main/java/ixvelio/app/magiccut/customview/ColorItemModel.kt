/*
 * Describes one color swatch in an Epoxy list and pushes its color, selection flag, icon size and
 * click listener into a ColorItemView. Epoxy calls addTo when the controller builds the list, then
 * buildView and bind. After binding it calls handlePostBind, which sizes the view, paints the
 * swatch circle and toggles the selection backgrounds. equals and hashCode cover the same
 * properties that the incremental bind compares, with the listener judged only by whether it is
 * set, and so they decide when Epoxy rebinds.
 */
package ixvelio.app.magiccut.customview

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ixvelio.app.magiccut.util.UiHelpers

import java.util.BitSet

import ixvelio.app.magiccut.util.ValueHelpers

import ixvelio.app.magiccut.R

/**
 * Epoxy model that binds a [ColorItemView].
 */
class ColorItemModel : EpoxyModel<ColorItemView>(), GeneratedModel<ColorItemView> {
    /**
     * Required before the model is added: the setter marks bit 0 of assignedProps on any
     * assignment, so an explicit null also counts as set.
     */
    var color: String? = null
        set(value) {
            assignedProps.set(0)
            field = value
        }
    /**
     * Tracks which properties were assigned; only bit 0, for color, is set or read here.
     */
    val assignedProps = BitSet(4)

    var itemSelected: Boolean = false

    var iconSizeDp: Float = 0F

    var clickListener: View.OnClickListener? = null

    /**
     * Registers with the controller, then throws IllegalStateException if color was never
     * assigned, for example on a model built with only itemSelected = true.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedProps.get(0)) {
            throw  IllegalStateException("A value is required for setColor")
        }
    }

    /**
     * Creates the view in code with wrap-content params; handlePostBind later overwrites width and
     * height with the icon size.
     */
    override fun buildView(parent: ViewGroup): ColorItemView {
        val view = ColorItemView(parent.context, null)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        return view
    }

    /**
     * Rebind with the previous model: a previous model of another type forces every setter,
     * otherwise only changed values are pushed.
     */
    override fun bind(
        view: ColorItemView,
        previouslyBoundModel: EpoxyModel<*>,
    ) {
        if (previouslyBoundModel !is ColorItemModel) {
            view.setColor(color)
            view.setClickListener(clickListener)
            view.setItemSelected(itemSelected)
            view.setIconSizeDp(iconSizeDp)
            return
        }
        if (color != previouslyBoundModel.color) {
            view.setColor(color)
        }

        // The listener is compared only by presence, so it is re-set just when it goes from null
        // to non-null or back.
        if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
            view.setClickListener(clickListener)
        }

        if (itemSelected != previouslyBoundModel.itemSelected) {
            view.setItemSelected(itemSelected)
        }

        // compareTo rather than == makes two NaN sizes equal and makes 0.0 and -0.0 different.
        if (previouslyBoundModel.iconSizeDp.compareTo(iconSizeDp) != 0) {
            view.setIconSizeDp(iconSizeDp)
        }
    }

    override fun bind(view: ColorItemView) {
        view.setColor(color)
        view.setClickListener(clickListener)
        view.setItemSelected(itemSelected)
        view.setIconSizeDp(iconSizeDp)
    }

    override fun unbind(view: ColorItemView) {
        view.setClickListener(null)
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically."
    )

    /**
     * Returning the full span count makes each swatch take a whole row in a grid layout.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EpoxyModel<ColorItemView> {
        super.id(id)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ColorItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (color != other.color) {
            return false
        }
        if (itemSelected != other.itemSelected) {
            return false
        }
        if (other.iconSizeDp.compareTo(iconSizeDp) != 0) {
            return false
        }
        if ((clickListener == null) != (other.clickListener == null)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Four constant zero terms
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (if (itemSelected) 1 else 0)
        // A zero size adds 0; any other size adds its raw float bits, e.g. 24f adds 0x41C00000.
        result = 31 * result + (if (iconSizeDp != 0F) iconSizeDp.toBits() else 0)
        result = 31 * result + (if (clickListener != null) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "IxveLioColorItemViewModel_{" +
                "color_String=" + color +
                ", itemSelected_Boolean=" + itemSelected +
                ", iconSizeDp_Float=" + iconSizeDp +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString()
    }

    /**
     * Compares the model's state with what addWithDebugValidation recorded in addTo, so a model
     * mutated after being added is reported.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: ColorItemView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position,
        )
    }

    /**
     * Runs after bind: it repeats the state check, then styles the view from values read back off
     * the view rather than from this model's fields.
     */
    override fun handlePostBind(view: ColorItemView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.",
            position,
        )
        val layoutParams = view.layoutParams
        view.layoutParams = layoutParams.apply {
            this.width = UiHelpers.dpToPx(view.iconSizeDp)
            this.height = UiHelpers.dpToPx(view.iconSizeDp)
        }
        // A parsed value equal to Color.TRANSPARENT uses the ic_transparent_circle drawable; any
        // other color builds an oval filled with that color.
        val color = ValueHelpers.parseColor(view.getColor())
        if (color == Color.TRANSPARENT) {
            view.binding.colorCircle.setBackgroundResource(
                R.drawable.ic_transparent_circle
            )
        } else {
            // A thin grey edge keeps a white swatch visible on the white menu.
            view.binding.colorCircle.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(color)
                setStroke(UiHelpers.dpToPx(1f), Color.LTGRAY)
            }
        }
        // Both selection backgrounds follow one flag, so they are always shown or hidden together.
        view.binding.selectedBg1.isVisible = view.itemSelected
        view.binding.selectedBg2.isVisible = view.itemSelected
        view.setOnClickListener(view.clickListener)
    }
}
