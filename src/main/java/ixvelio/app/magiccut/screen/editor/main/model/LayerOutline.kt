/*
 * A layer's outline settings. TemplateLayers skips saving an outline equal to None (size 0), and
 * Default is a white outline of size 10.
 */
package ixvelio.app.magiccut.screen.editor.main.model

import android.graphics.Color
import ixvelio.app.magiccut.data.ParcelableData
import ixvelio.app.magiccut.data.SerializedCreator

/** A layer's outline: [size] (thickness, 0 = none) and [blur] (0..100) and its [color]. */
data class LayerOutline(
    val size: Int,
    val blur: Int = 0,
    val color: Int = Color.WHITE,
) : ParcelableData {
    companion object {
        @JvmField val None = LayerOutline(0)
        @JvmField val Default = LayerOutline(10)
        @JvmField val CREATOR = SerializedCreator(LayerOutline::class.java)
    }
}
