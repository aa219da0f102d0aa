/*
 * Shows a full-screen dialog where the user types text and picks a style, size and alignment, then
 * returns the result to the caller as a fragment result. Two controllers list the same samples, a
 * short row and a four-column grid, and both route taps to onStyleSelected, which restyles the
 * EditText and tints the window. The bottom area switches between a keyboard panel, shown when the
 * text gains focus, and the style list, shown after "see all". selectedStyle and openAllStyle are
 * read and written through ValueHelpers.argument.
 */
package ixvelio.app.magiccut.screen.editor.addtext

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import colors.darkenColor

import ixvelio.app.magiccut.util.TextStyleHelpers
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import ixvelio.app.magiccut.databinding.AddTextBinding

import ixvelio.app.magiccut.util.ViewHelpers
import ixvelio.app.magiccut.util.ValueHelpers
import kotlin.math.min

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.editor.common.TextItem

class AddTextDialogFragment : DialogFragment() {

    companion object {
        /** Fragment-result key of the new text layer; the bundle holds the TextItem under [KEY_TEXT_ITEM]. */
        const val REQUEST_KEY = "add_text"
        const val KEY_TEXT_ITEM = "text_item"
    }

    private lateinit var binding: AddTextBinding
    /**
     * Controllers report positions, which are used as indexes into this list, so every controller
     * must list these items from index 0 in the same order.
     */
    private val textItems by lazy { getTextItemSamples() }

    private val allStyleController by lazy { AddTextAllStyleController() }

    private val controller by lazy { AddTextController() }

    /**
     * With no stored style, the first sample is used with empty text and size 40.
     */
    private var selectedStyle: TextItem by ValueHelpers.argument(textItems.first().copy(text = "", textSize = 40f), "text_style")
    private var openAllStyle: Boolean by ValueHelpers.argument(false, "open_all_style")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return AddTextBinding.inflate(inflater, null, false).also { binding = it }.root
    }

    override fun onStart() {
        super.onStart()

        // The dialog window exists by onStart, so it is stretched to full screen here and given
        // the style's translucent background.
        dialog?.also { dialog ->
            val window = dialog.window!!
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setWindowBackgroundColor(selectedStyle.backgroundColor)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewHelpers.onClick(binding.tvCancel) { dismissAllowingStateLoss() }
        ViewHelpers.onClick(binding.tvDone) {
            // The typed text, in the chosen style, size and alignment, goes back to the editor.
            val textItem = selectedStyle.copy(text = editText.text.toString(), textSize = binding.sliderTextSize.value)
            setFragmentResult(REQUEST_KEY, bundleOf(KEY_TEXT_ITEM to textItem.copy(gravity = editText.gravity)))
            dismissAllowingStateLoss()
        }
        ViewHelpers.onClick(binding.btnClose) { dismissAllowingStateLoss() }
        ViewHelpers.onClick(binding.gravityCenter) { updateGravity(Gravity.CENTER) }
        ViewHelpers.onClick(binding.gravityStart) { updateGravity(Gravity.START) }
        ViewHelpers.onClick(binding.gravityEnd) { updateGravity(Gravity.END) }
        binding.sliderTextSize.addOnChangeListener { _, value, _ -> editText.textSize = value }
        binding.sliderTextSize.addOnSliderTouchListener(TouchListener())

        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.llBottomList.visibility = View.GONE
                binding.llBottomKeyboard.visibility = View.VISIBLE
            }
        }
        // While the text is blank, Done is disabled and tinted with a darkened background color;
        // any non-blank text enables it in white.
        editText.doAfterTextChanged {
            binding.tvDone.setTextColor(
                ColorStateList.valueOf(
                    if (it.isNullOrBlank()) selectedStyle.backgroundColor.darkenColor(127)
                    else Color.WHITE
                )
            )
            binding.tvDone.isEnabled = !it.isNullOrBlank()
        }

        binding.rcvStylesShort.setItemSpacingDp(8)
        // Only the first nine samples are shown here, at most; because the subList starts at 0,
        // its positions still index textItems correctly.
        controller.setItems(textItems.subList(0, min(9, textItems.size)))
        controller.setSelectedId(selectedStyle.id)
        controller.setCallbacks { position -> onStyleSelected(textItems[position]) }
        controller.setSeeAllCallback {
            openAllStyle = true
            disableEditing()
        }
        binding.rcvStylesShort.setController(controller)

        binding.rcvStyles.setItemSpacingDp(8)
        binding.rcvStyles.setLayoutManager(GridLayoutManager(requireContext(), 4))
        allStyleController.setItems(textItems)
        allStyleController.setSelectedId(selectedStyle.id)
        allStyleController.setCallbacks { position -> onStyleSelected(textItems[position]) }
        binding.rcvStyles.setController(allStyleController)
        TextStyleHelpers.applyTextItem(binding.edtText, selectedStyle)
        // Editing an existing text layer starts from its text.
        if (selectedStyle.text.isNotEmpty() && editText.text.isEmpty()) editText.setText(selectedStyle.text)
        binding.edtText.setTextColor(selectedStyle.textColor)
        binding.edtText.setHintTextColor(selectedStyle.textColor.darkenColor(85))
        // The slider range is widened before the value is set, since a value outside
        // valueFrom..valueTo is rejected; for example, a stored size of 120 above valueTo first
        // raises valueTo to 120.
        when {
            selectedStyle.textSize > binding.sliderTextSize.valueTo ->
                binding.sliderTextSize.valueTo = selectedStyle.textSize
            selectedStyle.textSize < binding.sliderTextSize.valueFrom ->
                binding.sliderTextSize.valueFrom = selectedStyle.textSize
        }
        binding.sliderTextSize.value = selectedStyle.textSize
        updateGravity(selectedStyle.gravity)
        setWindowBackgroundColor(selectedStyle.backgroundColor)

        // If the full list was already open, the list stays shown; otherwise focus and the soft
        // keyboard are requested after 300 ms, and the focus change switches in the keyboard
        // panel.
        if (openAllStyle) disableEditing()
        else lifecycleScope.launch {
            delay(300)
            editText.requestFocus()
            requireContext().getSystemService(InputMethodManager::class.java)
                ?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }

        // Logged with an empty bundle each time the view is created.
        Firebase.analytics.logEvent("TEXT_EDITOR_LAUNCH", Bundle())
    }

    override fun getTheme(): Int {
        return R.style.Theme_IxveLio_TransparentStatusBar
    }

    private val editText: EditText
        get() = binding.edtText

    /**
     * START and END are compared after masking with RELATIVE_HORIZONTAL_GRAVITY_MASK, so START or
     * TOP still selects the start button; CENTER must match exactly. The cursor is then moved to
     * the end of the text.
     */
    private fun updateGravity(gravity: Int) {
        editText.gravity = gravity
        binding.gravityStart.isSelected =
            (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.START
        binding.gravityCenter.isSelected = gravity == Gravity.CENTER
        binding.gravityEnd.isSelected =
            (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.END

        editText.setSelection(editText.length())
    }

    /**
     * Only the color, font, spacing and background change; the text size and alignment are kept.
     * An allCaps style uppercases the current text once, and picking another style later does not
     * restore its case.
     */
    private fun onStyleSelected(item: TextItem) {
        selectedStyle = item

        controller.setSelectedId(selectedStyle.id)

        allStyleController.setSelectedId(selectedStyle.id)

        if (item.allCaps) editText.setText(editText.text.toString().uppercase())

        editText.setTextColor(item.textColor)
        editText.setHintTextColor(item.textColor.darkenColor(85))
        TextStyleHelpers.setFont(editText, item.font, item.textStyle)
        editText.letterSpacing = item.characterSpacing

        setWindowBackgroundColor(item.backgroundColor)
    }

    /**
     * The text is locked so that the style grid can use the space; the panels swap after 300 ms,
     * giving the keyboard time to hide.
     */
    private fun disableEditing() {
        ViewHelpers.hideKeyboard(editText)
        editText.clearFocus()
        editText.isEnabled = false

        lifecycleScope.launch {
            delay(300)
            binding.llBottomKeyboard.visibility = View.GONE
            binding.llBottomList.visibility = View.VISIBLE
        }
    }

    /**
     * Alpha 200 out of 255 leaves the color slightly see-through over the editor.
     */
    private fun setWindowBackgroundColor(color: Int) {
        val window = dialog?.window!!
        window.setBackgroundDrawable(ColorDrawable(color).also { it.alpha = 200 })
    }
}
