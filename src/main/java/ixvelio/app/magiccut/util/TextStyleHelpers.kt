/*
 * Applies layer styling to views. Previews show either a loaded image or a solid colour. Text
 * items set font, size, spacing, caps and gravity on an edit field, with fonts resolved from
 * assets or by family name.
 */
package ixvelio.app.magiccut.util

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import coil.load
import ixvelio.app.magiccut.screen.editor.common.TextItem

/** Text and preview styling helpers of the layer menus and the add-text dialog. */
object TextStyleHelpers {

    /** Shows a layer preview: the image at [uri] when there is one, else the [colour] fill. */
    @JvmStatic
    fun showPreview(view: ImageView, colour: String?, uri: Uri?) {
        if (uri != null) {
            view.load(uri)
        } else {
            view.setImageDrawable(ColorDrawable(ValueHelpers.parseColor(colour)))
        }
    }

    /** Gives [editText] the look of [item]: font, style, size, letter spacing, caps and alignment. */
    @JvmStatic
    fun applyTextItem(editText: EditText, item: TextItem) {
        setFont(editText, item.font, item.textStyle)
        // textSize is taken in scaled pixels, as TextView's one-argument setter uses.
        editText.textSize = item.textSize
        editText.letterSpacing = item.characterSpacing
        editText.isAllCaps = item.allCaps
        editText.gravity = item.gravity
    }

    /** Sets the typeface of [font] (an asset path ending in .ttf/.otf, or a family name) in [textStyle]. */
    @JvmStatic
    fun setFont(view: TextView, font: String?, textStyle: Int) {
        val base = when {
            font.isNullOrEmpty() -> Typeface.DEFAULT
            // The extension test ignores case; an asset that cannot be loaded falls back to the
            // default typeface.
            font.endsWith(".ttf", true) || font.endsWith(".otf", true) ->
                runCatching { Typeface.createFromAsset(view.context.assets, font) }.getOrDefault(Typeface.DEFAULT)
            else -> Typeface.create(font, Typeface.NORMAL)
        }
        // textStyle, such as bold or italic, is applied over the base typeface.
        view.setTypeface(base, textStyle)
    }
}
