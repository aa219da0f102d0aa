/*
 * Maps between image and view pixels as view = image * fitScale * zoom + (tx, ty). fit centres the
 * image in the view at the largest scale that shows it whole and resets zoom. zoomBy and panBy
 * adjust the transform from gestures, and matrix and toImage apply it forwards and backwards.
 */
package ixvelio.app.magiccut.screen.removebg.customview

import android.graphics.Matrix
import android.graphics.PointF
import kotlin.math.max
import kotlin.math.min

/** The pad's view transform: the image fitted into the view, then zoomed (1x to 8x) and moved. */
class PadEngine {
    private var fitScale = 1f
    private var zoom = 1f
    private var tx = 0f
    private var ty = 0f

    /** Image pixels to view pixels. */
    fun getScale(): Float = fitScale * zoom

    fun fit(viewW: Int, viewH: Int, imageW: Int, imageH: Int) {
        // A 2000 x 1000 image in a 1080 x 1920 view gives min(0.54, 1.92) = 0.54, so tx = 0 and ty
        // = (1920 - 540) / 2 = 690.
        fitScale = if (imageW > 0 && imageH > 0 && viewW > 0 && viewH > 0) min(viewW.toFloat() / imageW, viewH.toFloat() / imageH) else 1f
        zoom = 1f
        tx = (viewW - imageW * fitScale) / 2
        ty = (viewH - imageH * fitScale) / 2
    }

    fun zoomBy(factor: Float, fx: Float, fy: Float) {
        val next = max(1f, min(8f, zoom * factor))
        // Keeps the focus point fixed on screen: going from 1x to 2x about fx = 540 with tx = 0
        // gives tx = 540 - 540 * 2 = -540; at the 1x or 8x limit the clamped value is used, so the
        // step shrinks.
        tx = fx - (fx - tx) * next / zoom
        ty = fy - (fy - ty) * next / zoom
        zoom = next
    }

    fun panBy(dx: Float, dy: Float) {
        tx += dx
        ty += dy
    }

    /** The image point under the view point (x, y). */
    fun toImage(x: Float, y: Float) = PointF((x - tx) / getScale(), (y - ty) / getScale())

    fun matrix() = Matrix().apply {
        setScale(getScale(), getScale())
        postTranslate(tx, ty)
    }
}
