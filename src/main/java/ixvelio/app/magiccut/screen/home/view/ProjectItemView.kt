/*
 * Draws one saved-project cell by inflating project_item_view into itself. Binding a Template sets
 * its title, aspect ratio, background colour and preview image. In select mode the checkbox
 * replaces the more button. One click listener serves the cell, the more button and the checkbox,
 * so the caller's handler decides what a tap means.
 */
package ixvelio.app.magiccut.screen.home.view

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import coil.load
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.util.ValueHelpers

/** A saved project in the grid: preview, title, more button, or a checkbox in select mode. */
class ProjectItemView(context: Context) : ConstraintLayout(context) {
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

    fun bind(template: Template, selected: Boolean, selectEnabled: Boolean, hidden: Boolean, click: ((View) -> Unit)?) {
        // Untitled projects show their id instead.
        title.text = template.title ?: template.id
        val ratio = template.aspectRatio
        (thumbnail.layoutParams as LayoutParams).dimensionRatio =
            if (ratio.width > 0 && ratio.height > 0) "${ratio.width}:${ratio.height}" else "1:1"
        // Without a background colour, the frame behind the preview is white.
        thumbnail.setBackgroundColor(ValueHelpers.parseColor(template.background.color ?: "#FFFFFF"))
        // The preview is picked in this order: rendered thumbnail, then local background image,
        // then remote background image. With none of them the image is cleared.
        val preview = template.thumbnailUrl ?: template.background.imageUri ?: template.background.imageUrl
        if (preview != null) thumbnail.load(preview) else thumbnail.setImageDrawable(null)
        checkbox.isChecked = selected
        checkbox.isVisible = selectEnabled
        more.isVisible = !selectEnabled
        // INVISIBLE keeps the cell's space in the grid while hiding its content.
        visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        // A null click clears the listeners on all three views.
        val listener = click?.let { View.OnClickListener(it) }
        listOf(this, more, checkbox).forEach { it.setOnClickListener(listener) }
    }
}
