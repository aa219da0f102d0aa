/*
 * A single named colour adjustment, plus the colour matrix that composes a list of them.
 */
package ixvelio.app.magiccut.screen.editor.main.model

import android.graphics.ColorMatrix
import ixvelio.app.magiccut.data.ParcelableData
import ixvelio.app.magiccut.data.SerializedCreator

/** One colour adjustment: [type] "brightness", "contrast", "saturation" or "warmth"; [value] -100..100 (0 = none). */
data class LayerAdjust(val type: String, val value: Float) : ParcelableData {
    companion object {
        const val BRIGHTNESS = "brightness"
        const val CONTRAST = "contrast"
        const val SATURATION = "saturation"
        const val WARMTH = "warmth"
        @JvmField val CREATOR = SerializedCreator(LayerAdjust::class.java)

        /** The colour matrix that applies [adjusts] in order, or null when they change nothing. */
        fun colorMatrix(adjusts: List<LayerAdjust>): ColorMatrix? {
            // An empty list or all zeros gives null. A list of only unknown types gives the
            // identity matrix.
            if (adjusts.all { it.value == 0f }) return null
            val result = ColorMatrix()
            for (adjust in adjusts) {
                // v runs from -1 to 1; a value of 40 gives 0.4.
                val v = adjust.value.coerceIn(-100f, 100f) / 100f
                val m = ColorMatrix()
                when (adjust.type) {
                    BRIGHTNESS -> {
                        // Adds up to half of 255 to red, green and blue: v 0.4 adds 51.
                        val d = v * 255f * 0.5f
                        m.set(floatArrayOf(1f, 0f, 0f, 0f, d, 0f, 1f, 0f, 0f, d, 0f, 0f, 1f, 0f, d, 0f, 0f, 0f, 1f, 0f))
                    }
                    CONTRAST -> {
                        val c = 1f + v
                        // The offset keeps mid grey fixed, since 128c + 128(1 - c) is 128. Value
                        // 50 gives c 1.5 and t -64.
                        val t = 128f * (1f - c)
                        m.set(floatArrayOf(c, 0f, 0f, 0f, t, 0f, c, 0f, 0f, t, 0f, 0f, c, 0f, t, 0f, 0f, 0f, 1f, 0f))
                    }
                    // -100 gives 0, which is full grey; 100 doubles saturation.
                    SATURATION -> m.setSaturation(1f + v)
                    // Value 100 scales red to 1.2 and blue to 0.8.
                    WARMTH -> m.setScale(1f + v * 0.2f, 1f, 1f - v * 0.2f, 1f)
                    else -> continue
                }
                // postConcat applies m after everything so far, so list order matters.
                result.postConcat(m)
            }
            return result
        }
    }
}
