/*
 * Keeps a per-pixel erase/restore mask for an image and paints brush strokes into it as chains of
 * filled circles. A stroke runs apply, then segment, then stamp, and each step returns the
 * rectangle it may have changed, merged through union, so callers can redraw only that area.
 * compose reads the mask against the cut-out's pixels and, optionally, the original photo's.
 * render replays a whole stroke list on a fresh mask to build a final bitmap, trimmed to its
 * visible pixels when asked.
 */
package ixvelio.app.magiccut.screen.removebg.customview

import android.graphics.Bitmap
import android.graphics.Rect
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/** One brush stroke in image pixels (points as x, y pairs): erase hides what it covers, restore shows the original photo there. */
class BrushStroke(val erase: Boolean, val radius: Float, val points: MutableList<Float> = mutableListOf()) {
    fun add(x: Float, y: Float) {
        points += x
        points += y
    }
}

/** Per pixel: untouched (0, the cut-out shows), [ERASED] or [RESTORED] (the original shows); later strokes win. */
class CutoutMask(val width: Int, val height: Int) {
    /**
     * Row-major, one byte per pixel at y * width + x; a new array is all zero, so every pixel
     * starts untouched.
     */
    val state = ByteArray(width * height)

    fun reset() = state.fill(0)

    /** Applies [stroke]; the pixels it touched, or null when it misses the image. */
    fun apply(stroke: BrushStroke): Rect? {
        val p = stroke.points
        // Fewer than one x, y pair draws nothing; an odd trailing value is never read, since the
        // loop below stops at the last full pair.
        if (p.size < 2) return null
        var dirty = stamp(p[0], p[1], stroke.radius, stroke.erase)
        // Joins each pair to the one before it: with six values, i takes 2 and 4, giving two
        // segments after the first stamp.
        for (i in 2 until p.size - 1 step 2) {
            dirty = union(dirty, segment(p[i - 2], p[i - 1], p[i], p[i + 1], stroke.radius, stroke.erase))
        }
        return dirty
    }

    /** Circles along (x0, y0)-(x1, y1), its start excluded. */
    fun segment(x0: Float, y0: Float, x1: Float, y1: Float, r: Float, erase: Boolean): Rect? {
        // Stamps are at most a third of the radius apart, never closer than 1 px: a 100 px segment
        // with radius 30 gets ceil(100 / 10) = 10 circles, and a zero-length one still gets one,
        // at its end.
        val n = max(1, ceil(hypot(x1 - x0, y1 - y0) / max(1f, r / 3f)).toInt())
        var dirty: Rect? = null
        for (k in 1..n) dirty = union(dirty, stamp(x0 + (x1 - x0) * k / n, y0 + (y1 - y0) * k / n, r, erase))
        return dirty
    }

    /** Erases or restores the pixels whose centres lie within [r] of (cx, cy). */
    fun stamp(cx: Float, cy: Float, r: Float, erase: Boolean): Rect? {
        // The circle's bounding box clamped to the image; a circle wholly outside leaves left >
        // right or top > bottom.
        val left = max(0, floor(cx - r).toInt()); val right = min(width - 1, ceil(cx + r).toInt())
        val top = max(0, floor(cy - r).toInt()); val bottom = min(height - 1, ceil(cy + r).toInt())
        if (left > right || top > bottom) return null
        for (y in top..bottom) for (x in left..right) {
            // Distance is measured from the pixel's centre, hence the 0.5 offsets.
            val dx = x + 0.5f - cx; val dy = y + 0.5f - cy
            if (dx * dx + dy * dy <= r * r) state[y * width + x] = if (erase) ERASED else RESTORED
        }
        // Right and bottom are exclusive, as Rect expects; the box is returned even when no pixel
        // centre fell inside a tiny circle.
        return Rect(left, top, right + 1, bottom + 1)
    }

    /** The pixels of [area] into [out]: [source] where untouched, [original] (else [source]) where restored, transparent where erased. */
    fun compose(source: IntArray, out: IntArray, area: Rect = Rect(0, 0, width, height), original: IntArray? = null) {
        // [area] must lie within the image and both arrays must hold width * height values; out
        // may be source itself, as render passes it, since each index is read before it is
        // written.
        for (y in area.top until area.bottom) for (x in area.left until area.right) {
            val i = y * width + x
            out[i] = when (state[i]) { ERASED -> 0; RESTORED -> (original ?: source)[i]; else -> source[i] }
        }
    }

    companion object {
        const val ERASED: Byte = 1
        const val RESTORED: Byte = 2

        /** The pixels of [bitmap], or null when it is not [w] x [h]. */
        fun pixels(bitmap: Bitmap?, w: Int, h: Int): IntArray? =
            bitmap?.takeIf { it.width == w && it.height == h }?.let { b -> IntArray(w * h).also { b.getPixels(it, 0, w, 0, 0, w, h) } }

        /**
         * Grows [a] in place and returns it, so the first non-null rectangle keeps collecting the
         * later ones.
         */
        private fun union(a: Rect?, b: Rect?): Rect? = if (a == null) b else a.apply { if (b != null) union(b) }

        /** [source] with [strokes] applied, restoring from [original]; [trim] cuts it to its visible pixels. */
        fun render(source: Bitmap, strokes: List<BrushStroke>, trim: Boolean = false, original: Bitmap? = null): Bitmap {
            val w = source.width; val h = source.height
            val pixels = pixels(source, w, h)!!
            val mask = CutoutMask(w, h)
            strokes.forEach { mask.apply(it) }
            // Composes in place; an original of another size gives null, so restored pixels then
            // show source.
            mask.compose(pixels, pixels, original = pixels(original, w, h))
            // bounds is null when every pixel is transparent, and the full image is kept then.
            val area = (if (trim) bounds(pixels, w, h) else null) ?: Rect(0, 0, w, h)
            return Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888).apply {
                // Reads from the area's top-left with the full row stride w: a trim of (10,
                // 20)-(110, 70) makes a 100 x 50 bitmap read from offset 20 * w + 10.
                setPixels(pixels, area.top * w + area.left, w, 0, 0, area.width(), area.height())
            }
        }

        /**
         * The rectangle of pixels with non-zero alpha, or null when the bitmap is fully
         * transparent.
         */
        fun contentBounds(bitmap: Bitmap): Rect? {
            val w = bitmap.width; val h = bitmap.height
            return bounds(pixels(bitmap, w, h)!!, w, h)
        }

        /** The smallest rectangle holding every visible pixel, or null when none is. */
        private fun bounds(pixels: IntArray, w: Int, h: Int): Rect? {
            var r: Rect? = null
            for (y in 0 until h) for (x in 0 until w) {
                // ushr 24 leaves the alpha byte of an ARGB int; the rectangle grows by one pixel
                // cell for each visible pixel.
                if (pixels[y * w + x] ushr 24 != 0) r = r?.apply { union(x, y, x + 1, y + 1) } ?: Rect(x, y, x + 1, y + 1)
            }
            return r
        }
    }
}
