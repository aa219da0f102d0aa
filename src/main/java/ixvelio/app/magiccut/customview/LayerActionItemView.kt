/*
 * Styles a text view as a menu option button: centred, clickable and tinted by state through one
 * ColorStateList shared by label and icon.
 */
package ixvelio.app.magiccut.customview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/**
 * The icon-and-label button of the layer menus: the label is android:text, the icon
 * android:drawableTop. A selected button (an option that is on) is drawn in the accent colour.
 */
class LayerActionItemView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        isClickable = true
        isFocusable = true
        // Four dp in pixels, truncated, for example 12 px at density 3.
        compoundDrawablePadding = (4 * resources.displayMetrics.density).toInt()
        // ColorStateList takes the first entry that matches, so selected wins even on a disabled
        // button, and the empty state set is the fallback.
        val colors = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(SELECTED_COLOR, DISABLED_COLOR, NORMAL_COLOR),
        )
        setTextColor(colors)
        TextViewCompat.setCompoundDrawableTintList(this, colors)
    }

    companion object {
        /**
         * The hex literal exceeds Int's range and is a Long; toInt keeps the same ARGB bits.
         */
        const val SELECTED_COLOR = 0xFF8E4BFF.toInt()
        const val NORMAL_COLOR = 0xFF303030.toInt()
        const val DISABLED_COLOR = 0xFFB0B0B0.toInt()
    }
}
