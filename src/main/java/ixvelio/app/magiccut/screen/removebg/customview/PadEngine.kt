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
    private var viewW = 0f
    private var viewH = 0f
    private var imageW = 0f
    private var imageH = 0f

    /** Image pixels to view pixels. */
    fun getScale(): Float = fitScale * zoom

    /** Fits an image of [imageWidth] x [imageHeight] centred into the view and drops the zoom. */
    fun fit(viewWidth: Int, viewHeight: Int, imageWidth: Int, imageHeight: Int) {
        viewW = viewWidth.toFloat(); viewH = viewHeight.toFloat()
        imageW = imageWidth.toFloat(); imageH = imageHeight.toFloat()
        fitScale = if (imageW > 0 && imageH > 0 && viewW > 0 && viewH > 0) min(viewW / imageW, viewH / imageH) else 1f
        zoom = 1f
        tx = (viewW - imageW * fitScale) / 2
        ty = (viewH - imageH * fitScale) / 2
    }

    /** Zooms by [factor] around the view point (fx, fy), keeping the zoom within 1x to 8x. */
    fun zoomBy(factor: Float, fx: Float, fy: Float) {
        val next = max(1f, min(MAX_ZOOM, zoom * factor))
        val f = next / zoom
        tx = fx - (fx - tx) * f
        ty = fy - (fy - ty) * f
        zoom = next
    }

    fun panBy(dx: Float, dy: Float) {
        tx += dx
        ty += dy
    }

    /** The image point under the view point (x, y). */
    fun toImage(x: Float, y: Float): PointF = PointF((x - tx) / getScale(), (y - ty) / getScale())

    /** The view point over the image point (x, y). */
    fun toView(x: Float, y: Float): PointF = PointF(x * getScale() + tx, y * getScale() + ty)

    fun matrix(): Matrix = Matrix().apply {
        setScale(getScale(), getScale())
        postTranslate(tx, ty)
    }

    companion object {
        const val MAX_ZOOM = 8f
    }
}
