/*
 * Builds the grid of project items from the templates and keeps a selection over them. Each of the
 * four properties is delegated to ProjectPropertyObserver with its start value, this controller
 * and its own index. A tap is routed by the tapped view's id: the more button goes to onMoreClick
 * and the checkbox toggles selection. Any other view toggles selection in select mode, or
 * otherwise passes the item and its position to callback.
 */
package ixvelio.app.magiccut.screen.home.project

import android.view.View
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController
import ixvelio.app.magiccut.screen.home.view.projectItemView

class ProjectController : BaseListEpoxyController<Template>() {
    var onMoreClick: ((View, Template) -> Unit)? by ProjectPropertyObserver(null, this, 0)
    var onCheckChange: ((Int) -> Unit)? by ProjectPropertyObserver(null, this, 1)
    private var enableSelect: Boolean by ProjectPropertyObserver(false, this, 2)
    private var selectedList: List<Template> by ProjectPropertyObserver(listOf(), this, 3)

    override fun buildModels() {
        items.forEachIndexed { index, template ->
            projectItemView {
                id(template.toString())
                data(template)
                // Membership uses equals, so any equal template shows as selected.
                select(selectedList.contains(template))
                enableSelect(enableSelect)
                hide("")
                onItemClick { view ->
                    when (view.id) {
                        R.id.iv_more -> onMoreClick?.invoke(view, template)
                        R.id.checkbox -> onCheckboxClick(template)
                        else -> {
                            // In select mode a tap on the item toggles its selection
                            if (enableSelect) {
                                onCheckboxClick(template)
                            } else {
                                callback?.invoke(template, index)
                            }
                        }
                    }
                }
                spanSizeOverride { _, _, _ -> 1 }
            }
        }
    }

    private fun onCheckboxClick(template: Template) {
        // A new list is assigned instead of mutating the old one, so the change goes through the
        // delegate. With [A] selected, tapping B gives [A, B] and reports 2, and tapping A then
        // gives [B] and reports 1; filterNot drops every entry equal to the template.
        selectedList = if (!selectedList.contains(template)) {
            selectedList.toMutableList().apply { add(template) }
        } else {
            selectedList.filterNot { it == template }
        }
        onCheckChange?.invoke(selectedList.size)
    }

    fun getCurrentSelectedList(): List<Template> = selectedList

    fun setAllSelected(isAllSelected: Boolean) {
        // Selecting all reuses the items list itself, and either way the new count is reported.
        selectedList = if (isAllSelected) {
            items
        } else {
            emptyList()
        }
        onCheckChange?.invoke(selectedList.size)
    }

    fun setSelectMode(enable: Boolean) {
        // Only the mode changes here; the current selection is kept.
        enableSelect = enable
    }
}
