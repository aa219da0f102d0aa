package ixvelio.app.magiccut.screen.removebg.customview

import android.graphics.Bitmap
import android.graphics.Rect
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/** One brush stroke in image pixels: [erase] hides what it covers, restore shows it again. */
class BrushStroke(val erase: Boolean, val radius: Float, val points: MutableList<Float> = mutableListOf()) {
    /** Adds the point (x, y); points are stored as x, y pairs. */
    fun add(x: Float, y: Float) {
        points += x
        points += y
    }
}

/**
 * Which pixels of the cut-out are kept. Every pixel starts kept; an erase stroke clears the
 * circles along its path and a restore stroke sets them again, so later strokes win.
 */
class CutoutMask(val width: Int, val height: Int) {
    val keep = BooleanArray(width * height) { true }

    fun reset() = keep.fill(true)

    /** Applies [stroke] and returns the pixels it touched, or null when it misses the image. */
    fun apply(stroke: BrushStroke): Rect? {
        val p = stroke.points
        if (p.size < 2) return null
        var dirty = stamp(p[0], p[1], stroke.radius, stroke.erase)
        for (i in 2 until p.size - 1 step 2) {
            dirty = union(dirty, segment(p[i - 2], p[i - 1], p[i], p[i + 1], stroke.radius, stroke.erase))
        }
        return dirty
    }

    /** Stamps circles along the segment from (x0, y0) to (x1, y1), its start excluded. */
    fun segment(x0: Float, y0: Float, x1: Float, y1: Float, r: Float, erase: Boolean): Rect? {
        val n = max(1, ceil(hypot(x1 - x0, y1 - y0) / max(1f, r / 3f)).toInt())
        var dirty: Rect? = null
        for (k in 1..n) {
            val t = k.toFloat() / n
            dirty = union(dirty, stamp(x0 + (x1 - x0) * t, y0 + (y1 - y0) * t, r, erase))
        }
        return dirty
    }

    /** Sets or clears the pixels whose centres lie within [r] of (cx, cy). */
    fun stamp(cx: Float, cy: Float, r: Float, erase: Boolean): Rect? {
        val left = max(0, floor(cx - r).toInt()); val right = min(width - 1, ceil(cx + r).toInt())
        val top = max(0, floor(cy - r).toInt()); val bottom = min(height - 1, ceil(cy + r).toInt())
        if (left > right || top > bottom) return null
        val r2 = r * r
        for (y in top..bottom) {
            val dy = y + 0.5f - cy
            for (x in left..right) {
                val dx = x + 0.5f - cx
                if (dx * dx + dy * dy <= r2) keep[y * width + x] = !erase
            }
        }
        return Rect(left, top, right + 1, bottom + 1)
    }

    /** Writes the kept [source] pixels (and transparent elsewhere) of [area] into [out]. */
    fun compose(source: IntArray, out: IntArray, area: Rect = Rect(0, 0, width, height)) {
        for (y in area.top until area.bottom) {
            var i = y * width + area.left
            for (x in area.left until area.right) {
                out[i] = if (keep[i]) source[i] else 0
                i++
            }
        }
    }

    companion object {
        private fun union(a: Rect?, b: Rect?): Rect? = when {
            a == null -> b
            b != null -> a.apply { union(b) }
            else -> a
        }

        /** The cut-out [source] with [strokes] applied; [trim] cuts it to its visible pixels. */
        fun render(source: Bitmap, strokes: List<BrushStroke>, trim: Boolean = false): Bitmap {
            val w = source.width; val h = source.height
            val pixels = IntArray(w * h).also { source.getPixels(it, 0, w, 0, 0, w, h) }
            val mask = CutoutMask(w, h)
            strokes.forEach { mask.apply(it) }
            val out = IntArray(w * h)
            mask.compose(pixels, out)
            val area = (if (trim) bounds(out, w, h) else null) ?: Rect(0, 0, w, h)
            val result = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888)
            result.setPixels(out, area.top * w + area.left, w, 0, 0, area.width(), area.height())
            return result
        }

        /** The smallest rectangle holding every visible pixel of [bitmap], or null when none is. */
        fun contentBounds(bitmap: Bitmap): Rect? {
            val w = bitmap.width; val h = bitmap.height
            return bounds(IntArray(w * h).also { bitmap.getPixels(it, 0, w, 0, 0, w, h) }, w, h)
        }

        private fun bounds(pixels: IntArray, w: Int, h: Int): Rect? {
            var l = w; var t = h; var r = -1; var b = -1
            for (y in 0 until h) for (x in 0 until w) {
                if (pixels[y * w + x] ushr 24 != 0) {
                    if (x < l) l = x
                    if (x > r) r = x
                    if (y < t) t = y
                    if (y > b) b = y
                }
            }
            return if (r < 0) null else Rect(l, t, r + 1, b + 1)
        }
    }
}
