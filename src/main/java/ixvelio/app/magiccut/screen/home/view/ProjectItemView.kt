package ixvelio.app.magiccut.screen.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import coil.load
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.util.l_2

/** One saved project in the projects grid: preview, title, more button, and a checkbox in select mode. */
class ProjectItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val thumbnail: ImageView
    private val title: TextView
    private val more: View
    private val checkbox: CheckBox

    init {
        inflate(context, R.layout.project_item_view, this)
        thumbnail = findViewById(R.id.thumbnail)
        title = findViewById(R.id.title)
        more = findViewById(R.id.iv_more)
        checkbox = findViewById(R.id.checkbox)
    }

    fun setData(template: Template) {
        title.text = template.title ?: template.id
        val ratio = template.aspectRatio
        (thumbnail.layoutParams as LayoutParams).dimensionRatio =
            if (ratio.width > 0 && ratio.height > 0) "${ratio.width}:${ratio.height}" else "1:1"
        thumbnail.requestLayout()
        thumbnail.setBackgroundColor(l_2.d0(template.background.color ?: "#FFFFFF"))
        val preview = template.thumbnailUrl ?: template.background.imageUri ?: template.background.imageUrl
        if (preview != null) thumbnail.load(preview) else thumbnail.setImageDrawable(null)
    }

    fun setSelect(selected: Boolean) {
        checkbox.isChecked = selected
        isActivated = selected
    }

    /** In select mode the checkbox replaces the more button. */
    fun setEnableSelect(enable: Boolean) {
        checkbox.isVisible = enable
        more.isVisible = !enable
    }

    fun setHidden(hidden: Boolean) {
        visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

    /** One listener for the card, the more button and the checkbox; it gets the view that was tapped. */
    fun setOnItemClick(listener: ((View) -> Unit)?) {
        val click = listener?.let { View.OnClickListener(it) }
        setOnClickListener(click)
        more.setOnClickListener(click)
        checkbox.setOnClickListener(click)
    }
}
