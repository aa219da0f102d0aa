package ixvelio.app.magiccut.screen.editor.common

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import ixvelio.app.magiccut.data.ParcelableData
import ixvelio.app.magiccut.data.SerializedCreator

/** A text style plus its text. */
data class TextItem(
    val id: Int,
    val text: String = "",
    val textSize: Float = 40f,
    val textColor: Int = Color.BLACK,
    val backgroundColor: Int = Color.WHITE,
    val gravity: Int = Gravity.CENTER,
    val allCaps: Boolean = false,
    val font: String? = null,
    val textStyle: Int = Typeface.NORMAL,
    val characterSpacing: Float = 0f,
) : ParcelableData {
    companion object {
        @JvmField val CREATOR = SerializedCreator(TextItem::class.java)
    }
}
