/*
 * Keeps a cut-out bitmap and a brush mask in step. Strokes erase or restore pixels in CutoutMask,
 * and only the rectangle each mask call returns is recomposed into the rendered bitmap shown
 * through the image matrix. A stroke runs beginStroke, then extendStroke calls, then endStroke or
 * cancelStroke. Undo and cancel replay the whole history on a reset mask, while redo applies one
 * stroke on top. onDraw maps the cursor into view space to draw the brush outline.
 */
package ixvelio.app.magiccut.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.util.Stack

/** The cut-out with the brush strokes applied: [paths] are the applied strokes (undo), [redoPaths] the undone ones. */
class BrushImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** The brush radius in image pixels. */
    var brushRadius = 20f
    /** Image pixels to view pixels. */
    var scale = 1f
    /**
     * A stroke copies this value, and the radius, when it begins; changing either mid-stroke
     * leaves that stroke as it is.
     */
    var eraseMode = true
    /**
     * Assigning new stacks does not redraw anything; rebuild applies them.
     */
    var paths: Stack<BrushStroke> = Stack()
    var redoPaths: Stack<BrushStroke> = Stack()
    var rendered: Bitmap? = null
        private set
    /** The brush position in image pixels while a stroke is drawn. */
    var cursor: PointF? = null
        private set

    /** The photo under the cut-out, at its size: restore brings back its pixels. */
    var original: Bitmap? = null
        set(value) {
            field = value
            // Re-runs setSource with the current source, so a new original resets the mask and
            // replays the history against it.
            setSource(source)
        }
    private var source: Bitmap? = null
    private var sourcePixels = IntArray(0)
    private var originalPixels: IntArray? = null
    private var outPixels = IntArray(0)
    private var mask: CutoutMask? = null
    private var current: BrushStroke? = null
    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.WHITE
    }

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setSource(bitmap: Bitmap?) {
        source = bitmap
        // Everything is cleared first, so a null bitmap leaves an empty view with no mask, and
        // strokes then change nothing.
        mask = null
        rendered = null
        setImageBitmap(null)
        if (bitmap == null) return
        val w = bitmap.width; val h = bitmap.height
        sourcePixels = CutoutMask.pixels(bitmap, w, h)!!
        originalPixels = CutoutMask.pixels(original, w, h)
        // outPixels spans the whole image, and refresh copies only the dirty rectangle out of it.
        outPixels = IntArray(w * h)
        mask = CutoutMask(w, h)
        rendered = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        setImageBitmap(rendered)
        // Replays any strokes already in paths onto the new mask.
        rebuild()
    }

    /** Replays [paths] on an untouched mask. */
    fun rebuild() {
        val m = mask ?: return
        m.reset()
        paths.forEach { m.apply(it) }
        refresh(Rect(0, 0, m.width, m.height))
    }

    fun beginStroke(x: Float, y: Float) {
        val stroke = BrushStroke(eraseMode, brushRadius).apply { add(x, y) }
        current = stroke
        cursor = PointF(x, y)
        refresh(mask?.stamp(x, y, stroke.radius, stroke.erase))
    }

    fun extendStroke(x: Float, y: Float) {
        val stroke = current ?: return
        val p = stroke.points
        // The last two floats are the previous point, so each move draws a segment from there to
        // the new point. beginStroke always adds a first point.
        val x0 = p[p.size - 2]; val y0 = p[p.size - 1]
        stroke.add(x, y)
        cursor = PointF(x, y)
        refresh(mask?.segment(x0, y0, x, y, stroke.radius, stroke.erase))
    }

    /** The stroke joins the history and the redo steps are dropped. */
    fun endStroke(): Boolean {
        val stroke = current ?: return false
        current = null
        cursor = null
        // The mask already holds this stroke from stamping and segments, so only invalidate is
        // needed.
        paths.push(stroke)
        redoPaths.clear()
        invalidate()
        return true
    }

    fun cancelStroke() {
        current ?: return
        current = null
        cursor = null
        // The partial stroke is already stamped into the mask, so the mask is rebuilt from the
        // history without it.
        rebuild()
    }

    fun undo(): Boolean {
        if (paths.isEmpty()) return false
        // Stamps cannot be taken back out of the mask, so undo replays the remaining history from
        // scratch.
        redoPaths.push(paths.pop())
        rebuild()
        return true
    }

    fun redo(): Boolean {
        if (redoPaths.isEmpty()) return false
        // Stack.push returns the stroke it pushed, which is then applied on top of the current
        // mask.
        val stroke = paths.push(redoPaths.pop())
        refresh(mask?.apply(stroke))
        return true
    }

    private fun refresh(area: Rect?) {
        val m = mask
        val bitmap = rendered
        // A null area, as when there is no mask yet, only invalidates the view.
        if (m != null && bitmap != null && area != null) {
            m.compose(sourcePixels, outPixels, area, originalPixels)
            // The offset points setPixels at the rectangle's top-left in the full-width array. For
            // example, area (10, 5) in a 100-wide image starts at 5 * 100 + 10 = 510.
            bitmap.setPixels(outPixels, area.top * m.width + area.left, m.width, area.left, area.top, area.width(), area.height())
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val c = cursor ?: return
        val pt = floatArrayOf(c.x, c.y)
        imageMatrix.mapPoints(pt)
        // brushRadius is in image pixels, so multiplying by scale gives the outline radius in view
        // pixels around the mapped point.
        canvas.drawCircle(pt[0], pt[1], brushRadius * scale, cursorPaint)
    }
}
