package ixvelio.app.magiccut.screen.editor.addtext

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.magiccut.util.UiHelpers
import ixvelio.app.magiccut.util.TextStyleHelpers
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.editor.common.TextItem

/** One text-style sample: "Aa" in the style's font and colours; the selected one is framed. */
class TextStyleModel(
    private val item: TextItem,
    private val selected: Boolean,
    private val onClick: () -> Unit,
) : EpoxyModel<TextView>() {

    override fun getDefaultLayout(): Int = 0

    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup): TextView = TextView(parent.context).apply {
        val size = UiHelpers.dpToPx(SIZE_DP)
        layoutParams = ViewGroup.MarginLayoutParams(size, size)
        gravity = Gravity.CENTER
        textSize = 22f
    }

    override fun bind(view: TextView) {
        view.text = view.context.getString(R.string.add_text_style_sample)
        TextStyleHelpers.setFont(view, item.font, item.textStyle)
        view.setTextColor(item.textColor)
        view.isSelected = selected
        view.background = GradientDrawable().apply {
            cornerRadius = UiHelpers.dpToPx(8f).toFloat()
            setColor(item.backgroundColor)
            setStroke(UiHelpers.dpToPx(if (selected) 3f else 1f), if (selected) SELECTED_COLOR else Color.LTGRAY)
        }
        view.setOnClickListener { onClick() }
    }

    override fun unbind(view: TextView) {
        view.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean =
        other is TextStyleModel && super.equals(other) && item == other.item && selected == other.selected

    override fun hashCode(): Int = (super.hashCode() * 31 + item.hashCode()) * 31 + selected.hashCode()

    companion object {
        const val SIZE_DP = 64f
        const val SELECTED_COLOR = 0xFF8E4BFF.toInt()
    }
}

/** The "see all" cell that ends the short style row. */
class SeeAllStyleModel(private val onClick: () -> Unit) : EpoxyModel<TextView>() {

    override fun getDefaultLayout(): Int = 0

    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup): TextView = TextView(parent.context).apply {
        val size = UiHelpers.dpToPx(TextStyleModel.SIZE_DP)
        layoutParams = ViewGroup.MarginLayoutParams(size, size)
        gravity = Gravity.CENTER
        setText(R.string.add_text_see_all)
    }

    override fun bind(view: TextView) {
        view.setOnClickListener { onClick() }
    }

    override fun unbind(view: TextView) {
        view.setOnClickListener(null)
    }
}
