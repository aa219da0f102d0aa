/*
 * Wraps ProjectItemView as an Epoxy model whose view is built in code. The builder-style setters
 * store the template, the selection state, the hidden id and the click handler, and bind passes
 * them to ProjectItemView.bind. projectItemView configures a new model with a block and adds it to
 * a controller.
 */
package ixvelio.app.magiccut.screen.home.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.Template

/** The Epoxy model of [ProjectItemView], written by hand (no annotation processor here). */
class ProjectItemViewModel : EpoxyModel<ProjectItemView>() {
    private var template: Template? = null
    private var isSelected = false
    private var isSelectEnabled = false
    private var hiddenId = ""
    private var clickListener: ((View) -> Unit)? = null

    /**
     * Every setter runs Epoxy's onMutation check before changing a field and returns the model for
     * chaining.
     */
    fun data(value: Template) = apply { onMutation(); template = value }

    fun select(value: Boolean) = apply { onMutation(); isSelected = value }

    fun enableSelect(value: Boolean) = apply { onMutation(); isSelectEnabled = value }

    /** The id of a project drawn invisible; "" hides none. */
    fun hide(id: String) = apply { onMutation(); hiddenId = id }

    fun onItemClick(listener: ((View) -> Unit)?) = apply { onMutation(); clickListener = listener }

    /**
     * buildView constructs the view itself, so this layout is not inflated by the model.
     */
    override fun getDefaultLayout(): Int = R.layout.project_item_view

    override fun buildView(parent: ViewGroup): View = ProjectItemView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: ProjectItemView) {
        // A model built without data binds nothing and leaves the recycled view as it was.
        val item = template ?: return
        view.bind(item, isSelected, isSelectEnabled, item.id == hiddenId, clickListener)
    }

    /**
     * Compares template, selection, select mode and hidden id, so a change to any of them rebinds
     * the cell.
     */
    override fun equals(other: Any?): Boolean = other is ProjectItemViewModel && super.equals(other) &&
        listOf(template, isSelected, isSelectEnabled, hiddenId) == listOf(other.template, other.isSelected, other.isSelectEnabled, other.hiddenId)

    /**
     * The click listener is left out of both equals and hashCode, so a new lambda on its own does
     * not rebind the cell.
     */
    override fun hashCode(): Int = listOf(super.hashCode(), template, isSelected, isSelectEnabled, hiddenId).hashCode()
}

inline fun EpoxyController.projectItemView(block: ProjectItemViewModel.() -> Unit) {
    ProjectItemViewModel().apply(block).addTo(this)
}
