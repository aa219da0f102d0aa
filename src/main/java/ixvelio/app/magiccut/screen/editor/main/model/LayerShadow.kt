/*
 * Drop-shadow settings, with presets whose direction picks the offset angle.
 */
package ixvelio.app.magiccut.screen.editor.main.model

import android.graphics.Color
import ixvelio.app.magiccut.data.ParcelableData
import ixvelio.app.magiccut.data.SerializedCreator

/** A layer's drop shadow. */
data class LayerShadow(
    val id: Int,
    val color: Int = Color.BLACK,
    val blur: Int = 20,
    val intensity: Int = 50,
    val distance: Float = 20f,
    val direction: Float = 0f,
) : ParcelableData {
    /** The shadow's offset as a unit vector (dx, dy). */
    fun offsetVector(): Pair<Float, Float> {
        // A direction of -100..100 maps to 0..180 degrees. 0 gives (0, 1), straight down in screen
        // y; -100 gives (1, 0), to the right; 50 gives about (-0.71, 0.71), below left.
        val angle = Math.toRadians(90.0 + direction * 0.9)
        return Math.cos(angle).toFloat() to Math.sin(angle).toFloat()
    }

    companion object {
        /**
         * Its intensity, distance and blur are all 0.
         */
        @JvmField val None = LayerShadow(0, intensity = 0, distance = 0f, blur = 0)
        @JvmField val Below = LayerShadow(1, direction = 0f)
        @JvmField val Right = LayerShadow(2, direction = -100f)
        @JvmField val BelowRight = LayerShadow(3, direction = -50f)
        @JvmField val BelowLeft = LayerShadow(4, direction = 50f)
        @JvmField val CREATOR = SerializedCreator(LayerShadow::class.java)
    }
}
