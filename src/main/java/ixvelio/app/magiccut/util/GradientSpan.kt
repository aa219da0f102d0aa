/*
 * Paints the spanned text with a linear gradient from startColor at (0, 0) to endColor at (width,
 * height), clamped to the end colours beyond that line. A new shader is made on each draw-state
 * update.
 */
package ixvelio.app.magiccut.util

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class GradientSpan(private val startColor: Int, private val endColor: Int, private val width: Float, private val height: Float) :
    CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint) {
        paint.shader = LinearGradient(0f, 0f, width, height, startColor, endColor, Shader.TileMode.CLAMP)
    }
}
