/*
 * A search bar built from an inflated layout: an input field, a leading icon that switches between
 * search and back, and a clear button. Every text or focus change recomputes the icon, the input
 * background tint and the clear button's visibility. These follow from two facts: whether the text
 * is blank and whether the field has focus. Callers observe the bar through textChangeListener,
 * called on every edit, and performSearch, called when the keyboard's search action fires.
 */
package ixvelio.app.magiccut.customview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener

import ixvelio.app.magiccut.databinding.ViewSearchBinding

import ixvelio.app.magiccut.util.ViewHelpers

import ixvelio.app.magiccut.R

import android.view.View
import androidx.viewbinding.ViewBindings

class SearchView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    private val binding: ViewSearchBinding
    var textChangeListener: ((String) -> Unit)? = null
    var performSearch: ((String) -> Unit)? = null

    /**
     * Raw field contents: blank checks use isBlank, but listeners receive the text untrimmed.
     */
    val text: String
        get() {
            return binding.edtInput.text.toString()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.app_search_view, this)
        // Look up the required children; the last id tried names the missing view
        binding = run {
            var missingId = R.id.edt_input
            // findChildViewById searches this view's descendants, so the layout must already be
            // inflated into this view.
            val edtInput = ViewBindings.findChildViewById<View>(this, R.id.edt_input) as EditText?
            if (edtInput != null) {
                missingId = R.id.ic_back
                val icBack = ViewBindings.findChildViewById<View>(this, R.id.ic_back) as ImageView?
                if (icBack != null) {
                    missingId = R.id.ic_clear
                    val icClear = ViewBindings.findChildViewById<View>(this, R.id.ic_clear) as ImageView?
                    if (icClear != null) {
                        missingId = R.id.ll_input
                        val llInput = ViewBindings.findChildViewById<View>(this, R.id.ll_input) as LinearLayout?
                        if (llInput != null) {
                            missingId = R.id.ll_search
                            val llSearch = ViewBindings.findChildViewById<View>(this, R.id.ll_search) as LinearLayout?
                            if (llSearch != null) {
                                return@run ViewSearchBinding(this, edtInput, icBack, icClear, llInput, llSearch)
                            }
                        }
                    }
                }
            }
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        ViewHelpers.onClick(binding.icClear) {
            binding.edtInput.text.clear()
        }

        // Mirrors updateIcon: while the search icon shows, it focuses the field and opens the
        // keyboard; otherwise it acts as back, clearing the text, dropping focus and hiding the
        // keyboard.
        ViewHelpers.onClick(binding.icBack) {
            val isEmpty = text.isBlank()
            if (isEmpty && !binding.edtInput.isFocused) {
                binding.edtInput.requestFocus()
                ViewHelpers.showKeyboard(binding.edtInput)
            } else {
                // Clearing fires the text watcher, so textChangeListener also receives an empty
                // string.
                binding.edtInput.text.clear()
                binding.edtInput.clearFocus()
                ViewHelpers.hideKeyboard(this)
            }
        }

        binding.edtInput.addTextChangedListener {
            updateIcon()
            updateBackground()
            updateClearButton()
            textChangeListener?.invoke(text)
        }

        // Only the search action is consumed; returning false for other actions lets the default
        // editor handling run.
        binding.edtInput.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch?.invoke(text)
                textView.clearFocus()
                ViewHelpers.hideKeyboard(this)
                true
            } else false
        }

        // Focus changes refresh the visuals but do not call textChangeListener.
        binding.edtInput.setOnFocusChangeListener { _, _ ->
            updateIcon()
            updateBackground()
            updateClearButton()
        }
    }

    private fun updateIcon() {
        val isEmpty = text.isBlank()
        // Only a blank, unfocused field shows the search icon; a focused field holding just spaces
        // still shows back.
        if (isEmpty && !binding.edtInput.isFocused) {
            binding.icBack.setImageResource(R.drawable.ic_search_gray_24dp)
        } else {
            binding.icBack.setImageResource(R.drawable.ic_back_white_24dp)
        }
    }

    private fun updateBackground() {
        val isFocus = binding.edtInput.isFocused
        val isEmpty = text.isBlank()
        // A field that is focused or holds non-blank text gets the tinted background; e.g. an
        // unfocused field holding "cat" is still tinted.
        val color = if (isFocus || !isEmpty) Color.parseColor("#F9FAFB") else Color.WHITE
        binding.llInput.backgroundTintList = ColorStateList.valueOf(color)
    }

    private fun updateClearButton() {
        val isEmpty = text.isBlank()
        val isFocus = binding.edtInput.isFocused
        // The clear button needs both text and focus, so it hides when focus leaves even if text
        // remains.
        val isVisible = !isEmpty && isFocus
        binding.icClear.isVisible = isVisible
    }

}
