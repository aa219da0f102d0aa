package com.facebook.appevents

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import coil.load
import ixvelio.app.magiccut.screen.editor.common.TextItem
import ixvelio.app.magiccut.util.l_2

/** Text and preview styling helpers of the layer menus and the add-text dialog. */
object j_2 {

    /** Shows a layer preview: the image at [uri] when there is one, else the [colour] fill. */
    @JvmStatic
    fun v(view: ImageView, colour: String?, uri: Uri?) {
        if (uri != null) {
            view.load(uri)
        } else {
            view.setImageDrawable(ColorDrawable(l_2.d0(colour)))
        }
    }

    /** Gives [editText] the look of [item]: font, style, size, letter spacing, caps and alignment. */
    @JvmStatic
    fun w(editText: EditText, item: TextItem) {
        x(editText, item.font, item.textStyle)
        editText.textSize = item.textSize
        editText.letterSpacing = item.characterSpacing
        editText.isAllCaps = item.allCaps
        editText.gravity = item.gravity
    }

    /** Sets the typeface of [font] (an asset path ending in .ttf/.otf, or a family name) in [textStyle]. */
    @JvmStatic
    fun x(view: TextView, font: String?, textStyle: Int) {
        val base = when {
            font.isNullOrEmpty() -> Typeface.DEFAULT
            font.endsWith(".ttf", true) || font.endsWith(".otf", true) ->
                runCatching { Typeface.createFromAsset(view.context.assets, font) }.getOrDefault(Typeface.DEFAULT)
            else -> Typeface.create(font, Typeface.NORMAL)
        }
        view.setTypeface(base, textStyle)
    }
}
