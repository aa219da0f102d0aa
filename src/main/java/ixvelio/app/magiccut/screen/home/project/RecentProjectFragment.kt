/*
 * Shows recent projects in a two-column staggered grid built by ProjectController, from which a
 * project can be opened, duplicated or deleted. The view model's templateList feeds the
 * controller, shouldClearSelection resets select-all and the selection, and emptyState hides the
 * select button. setMenuVisible switches select mode and keeps the flag, the menu and the
 * controller in step. A delete runs in lifecycleScope and then shows the deleted notice for 600
 * ms.
 */
package ixvelio.app.magiccut.screen.home.project

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import viewmodel.BaseFragment
import app.util.collectIn
import ixvelio.app.magiccut.util.UiHelpers
import ixvelio.app.magiccut.databinding.FragmentRecentProjectBinding
import ixvelio.app.magiccut.util.ViewHelpers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.util.GradientSpan

class RecentProjectFragment : BaseFragment() {
    override val viewModel: ProjectRepository by viewModel()
    /**
     * Built on first use; onCheckChange reads binding only when called, and enables delete only
     * while at least one project is selected.
     */
    val controller: ProjectController by lazy {
        ProjectController().apply {
            onMoreClick = { view: View, template: Template -> showPopupMenu(view, template) }
            onCheckChange = {
                binding.delete.isEnabled = it > 0
            }
        }
    }

    lateinit var binding: FragmentRecentProjectBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecentProjectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun observeState() {
        super.observeState()
        viewModel.templateList.collectIn(viewLifecycleOwner) {
            // A null list shows as an empty grid.
            controller.setData(it ?: listOf())
        }
        viewModel.shouldClearSelection.collectIn(viewLifecycleOwner) { clear ->
            if (clear) {
                binding.selectAll.isChecked = false
                controller.setAllSelected(false)
            }
        }
        // With no project there is nothing to select: select mode ends and its button hides.
        viewModel.emptyState.collectIn(viewLifecycleOwner) { empty ->
            if (empty != null && binding.layoutMenu.isVisible) setMenuVisible(false)
            binding.select.isVisible = empty == null
        }
    }

    override fun setupViews() {
        super.setupViews()
        updateList()
        initView()
    }

    private fun updateList() {
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        binding.rcvList.layoutManager = layoutManager
        // Only horizontal padding changes: 16dp on the left and 4dp on the right.
        binding.rcvList.setPadding(
            UiHelpers.dpToPx(16f),
            binding.rcvList.paddingTop,
            UiHelpers.dpToPx(4f),
            binding.rcvList.paddingBottom,
        )
        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL)
        divider.setDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.divider_horizontal_12dp
            )!!
        )
        binding.rcvList.addItemDecoration(divider)
        binding.rcvList.setItemSpacingDp(12)
    }

    private fun initView() {
        controller.callback = { template, _ ->
            openProject(template)
        }
        binding.rcvList.setController(controller)
        ViewHelpers.onClick(binding.select) {
            // The button opens select mode when the menu is hidden and closes it otherwise.
            val newState = binding.layoutMenu.visibility != View.VISIBLE
            setMenuVisible(newState)
        }
        binding.selectAll.setOnCheckedChangeListener { _, isSelected ->
            controller.setAllSelected(isSelected)
        }
        ViewHelpers.onClick(binding.delete) {
            // The list is read before the selection is cleared below, and clearing assigns a new
            // list, so this one keeps its entries.
            deleteProjects(controller.getCurrentSelectedList())
            binding.delete.isEnabled = false
            // The listener fires only if the box was checked, so the selection is cleared here too.
            binding.selectAll.isChecked = false
            controller.setAllSelected(false)
        }

        val upgradeProText = buildSpannedString {
            val freeColor = Color.parseColor("#45E8A4")
            val proColor = Color.parseColor("#5E2AF4")
            // Fixed indexes into the resource text: bold black covers characters 6 to 12,
            // character 13 gets no span, and the gradient covers 14 to 16. The text must be at
            // least 17 characters long, or setSpan throws.
            val start = 6
            val end = 14
            append(getString(R.string.upgrade_pro_text))
            setSpan(StyleSpan(Typeface.BOLD), start, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                ForegroundColorSpan(Color.BLACK),
                start,
                end - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                GradientSpan(
                    freeColor,
                    proColor,
                    UiHelpers.dpToPx(56f).toFloat(),
                    UiHelpers.dpToPx(21f).toFloat()
                ),
                end,
                end + 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvUpgradePro.text = upgradeProText
        ViewHelpers.onClick(binding.tvActionUpgradeProButton) { showToastComingSoon() }
    }

    private fun openProject(template: Template) {
        lifecycleScope.launch {
            viewModel.openTemplate(template)
        }
    }

    private fun showPopupMenu(view: View, template: Template) {
        val activity = context as Activity
        val v = activity.layoutInflater.inflate(R.layout.recent_project_popup_menu, null, false)
        val tvDelete = v.findViewById<TextView>(R.id.tv_delete)
        val tvDuplicate = v.findViewById<TextView>(R.id.tv_duplicate)
        val tvEdit = v.findViewById<TextView>(R.id.tv_edit)
        val popupWidth = UiHelpers.dpToPx(200f)
        val popupWindow = PopupWindow(
            v,
            popupWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        ViewHelpers.onClick(tvDuplicate) {
            // The menu closes only after duplicateTemplate returns.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.duplicateTemplate(template)
                popupWindow.dismiss()
            }
        }
        ViewHelpers.onClick(tvDelete) {
            deleteProjects(listOf(template))
            popupWindow.dismiss()
        }
        ViewHelpers.onClick(tvEdit) {
            popupWindow.dismiss()
            openProject(template)
        }
        // Keep the menu inside the screen horizontally
        val x =
            view.x + binding.rcvList.x + (view.parent as View).x
        // This puts the popup's right edge at the root's right edge, at least half a popup width
        // left of the anchor but never past the root's left edge. With root 1080, popup 600 and x
        // 800, 1080 - 600 - 800 = -320 passes both bounds; with x 100, 380 is capped to -300, then
        // raised to -100.
        val offsetX = (binding.root.width - popupWidth - x).toInt()
            .coerceAtMost(-popupWidth / 2)
            .coerceAtLeast(-x.toInt())
        val menuHeight = UiHelpers.dpToPx(200f)
        val y =
            view.y + binding.rcvList.y + (view.parent as View).y
        // The room below the anchor after reserving 200dp. Capped at 20 px, and a negative value
        // lifts the popup: root 2000, menu 600 and y 1600 give -200.
        val offsetY = (binding.root.height - menuHeight - y).toInt()

        popupWindow.showAsDropDown(
            view,
            offsetX,
            if (offsetY > 20) 20 else offsetY
        )
    }

    private fun deleteProjects(projectList: List<Template>) {
        lifecycleScope.launch {
            viewModel.deleteTemplates(projectList)
            // The notice shows only after deleteTemplates returns.
            deleteCompleted(projectList.size)
        }
    }

    private fun deleteCompleted(deletedCount: Int) {
        lifecycleScope.launch {
            binding.layoutDeleted.isVisible = true
            delay(600)
            binding.layoutDeleted.isVisible = false
        }
    }

    override fun goBack() {
        // Back closes select mode first.
        if (binding.layoutMenu.visibility == View.VISIBLE) {
            setMenuVisible(false)
        } else {
            super.goBack()
        }
    }

    private fun setMenuVisible(shouldVisible: Boolean) {
        binding.layoutMenu.visibility = if (shouldVisible) View.VISIBLE else View.INVISIBLE
        binding.delete.isEnabled = false
        // Leaving select mode sets the flag true, so the observer clears the selection; entering
        // sets it false.
        viewModel.shouldClearSelection.update {
            !shouldVisible
        }
        binding.select.setText(if (shouldVisible) R.string.common_cancel else R.string.select)
        controller.setSelectMode(shouldVisible)
    }

    override fun onDestroyView() {
        binding.rcvList.adapter = null
        binding.rcvList.recycledViewPool.clear()
        binding.rcvList.setRecycledViewPool(null)
        // The flag stays true, so the next view's observer starts by clearing the selection held
        // by the controller, which outlives the view.
        viewModel.shouldClearSelection.update { true }
        super.onDestroyView()
    }
}
