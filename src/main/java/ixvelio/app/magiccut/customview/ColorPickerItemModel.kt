/*
 * Describes the item that opens a color picker in an Epoxy list, carrying only an icon size and a
 * click listener into a ColorPickerItemView. It follows the same Epoxy sequence as the swatch
 * model. addTo registers it, buildView creates the view in code and bind pushes values.
 * handlePostBind then checks that the model was not mutated, sizes the view and attaches the
 * listener. Neither property is required, so addTo adds no check of its own.
 */
package ixvelio.app.magiccut.customview

import android.view.View
import android.view.ViewGroup

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ixvelio.app.magiccut.util.UiHelpers

/**
 * Epoxy model that binds a [ColorPickerItemView].
 */
class ColorPickerItemModel : EpoxyModel<ColorPickerItemView>(), GeneratedModel<ColorPickerItemView> {
    var iconSizeDp: Float = 0F

    var clickListener: View.OnClickListener? = null

    /**
     * No required-property check here, unlike ColorItemModel, so a model left at its defaults
     * (size 0, no listener) can be added.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun buildView(parent: ViewGroup): ColorPickerItemView {
        val view = ColorPickerItemView(parent.context, null)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        return view
    }

    /**
     * Rebind path: a previous model of another type gets both setters. Otherwise the listener is
     * re-set only when it appears or disappears, and the size only when compareTo reports a
     * change.
     */
    override fun bind(
        view: ColorPickerItemView,
        previouslyBoundModel: EpoxyModel<*>,
    ) {
        if (previouslyBoundModel !is ColorPickerItemModel) {
            view.setClickListener(clickListener)
            view.setIconSizeDp(iconSizeDp)
            return
        }
        if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
            view.setClickListener(clickListener)
        }

        if (previouslyBoundModel.iconSizeDp.compareTo(iconSizeDp) != 0) {
            view.setIconSizeDp(iconSizeDp)
        }
    }

    override fun bind(view: ColorPickerItemView) {
        view.setClickListener(clickListener)
        view.setIconSizeDp(iconSizeDp)
    }

    override fun unbind(view: ColorPickerItemView) {
        view.setClickListener(null)
    }

    /**
     * Views come only from buildView, so asking for a layout resource throws.
     */
    override fun getDefaultLayout(): Int = throw UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically."
    )

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EpoxyModel<ColorPickerItemView> {
        super.id(id)
        return this
    }

    /**
     * Equality mirrors what bind compares: size through compareTo and the listener by presence, so
     * two models with different non-null listeners are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ColorPickerItemModel) {
            return false
        }
        if (!super.equals(other)) {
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
        // A 0f size adds nothing; e.g. 1f adds its bit pattern 0x3F800000.
        result = 31 * result + (if (iconSizeDp != 0F) iconSizeDp.toBits() else 0)
        result = 31 * result + (if (clickListener != null) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "IxveLioColorPickerItemViewModel_{" +
                "iconSizeDp_Float=" + iconSizeDp +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString()
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: ColorPickerItemView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position,
        )
    }

    /**
     * After bind, re-checks the model against the state recorded in addTo, then sets width and
     * height from the view's icon size converted by UiHelpers.dpToPx.
     */
    override fun handlePostBind(view: ColorPickerItemView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.",
            position,
        )
        val layoutParams = view.layoutParams
        view.layoutParams = layoutParams.apply {
            this.width = UiHelpers.dpToPx(view.iconSizeDp)
            this.height = UiHelpers.dpToPx(view.iconSizeDp)
        }
        view.setOnClickListener(view.clickListener)
    }
}
