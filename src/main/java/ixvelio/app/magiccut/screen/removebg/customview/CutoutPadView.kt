/*
 * Hosts a BrushImageView that shows the cut-out and paints erase/restore strokes on it, mapping
 * touches through a PadEngine from view pixels to image pixels. One finger begins, extends and
 * ends a stroke. A second finger cancels the stroke in progress and turns the gesture into zoom
 * and pan, which updates the engine and pushes its matrix and the matching brush radius to the
 * image view. Undo, redo and finished strokes call the brush-change listener, and an optional
 * minimap drawable shows a magnified view around the cursor while a stroke is drawn.
 */
package ixvelio.app.magiccut.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import java.util.Stack
import kotlin.math.hypot

/** The erase/restore pad: one finger paints a stroke on the cut-out, two fingers zoom and move it. */
class CutoutPadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    class PadBinding(val cutoutImg: BrushImageView)

    val viewBinding = PadBinding(BrushImageView(context).also { addView(it, LayoutParams(-1, -1)) })
    /**
     * Holds the view transform; fit, zoom and pan all go through it, and applyTransform copies the
     * result to the image view.
     */
    val engine = PadEngine()

    /** The brush diameter in view pixels. */
    var brushSize = 60f
        set(value) {
            field = value
            updateBrush()
        }

    private val brushView get() = viewBinding.cutoutImg
    private var image: Bitmap? = null
    private var onBrushChange: (() -> Unit)? = null
    private var miniMap: View? = null
    /**
     * True from ACTION_DOWN until the stroke ends or a second finger lands; it chooses between
     * drawing and gesture handling on ACTION_MOVE.
     */
    private var drawing = false
    /**
     * Midpoint x, y and finger distance at the previous move, or null outside a two-finger
     * gesture.
     */
    private var gesture: FloatArray? = null

    fun setEraseMode(erase: Boolean) {
        brushView.eraseMode = erase
    }

    fun setOnBrushChangeListener(listener: () -> Unit) {
        onBrushChange = listener
    }

    /** [view] shows a close-up around the brush while a stroke is drawn. */
    fun setMiniMapView(view: View) {
        miniMap = view
        view.background = MiniMap()
        view.isVisible = false
    }

    fun setImage(bitmap: Bitmap?) {
        image = bitmap
        brushView.setSource(bitmap)
        fitImage()
    }

    fun setHistory(undo: Stack<BrushStroke>, redo: Stack<BrushStroke>) {
        brushView.paths = undo
        brushView.redoPaths = redo
        brushView.rebuild()
    }

    fun canUndo() = brushView.paths.isNotEmpty()

    fun undo() {
        // The listener fires only when the view reports that something was undone.
        if (brushView.undo()) onBrushChange?.invoke()
    }

    fun redo() {
        if (brushView.redo()) onBrushChange?.invoke()
    }

    fun rebuildMask(onDone: () -> Unit) {
        brushView.rebuild()
        // onDone runs synchronously, right after rebuild returns.
        onDone()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitImage()
    }

    /**
     * Refits on every new image and every size change, discarding zoom and pan; before the first
     * layout a zero size leaves the fit scale at 1, and onSizeChanged fits again.
     */
    private fun fitImage() {
        val b = image ?: return
        engine.fit(width, height, b.width, b.height)
        applyTransform()
    }

    private fun applyTransform() {
        brushView.imageMatrix = engine.matrix()
        updateBrush()
    }

    private fun updateBrush() {
        val scale = engine.getScale()
        brushView.scale = scale
        // The brush keeps its on-screen size because its radius is set in image pixels: 60 view px
        // at scale 0.5 gives a radius of 60 image px.
        brushView.brushRadius = brushSize / scale / 2
        brushView.invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without an image, touches are not consumed and pass to the views beneath.
        if (image == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val p = engine.toImage(event.x, event.y)
                brushView.beginStroke(p.x, p.y)
                drawing = true
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // The second finger discards the partial stroke, so a pinch never leaves paint
                // behind.
                if (drawing) brushView.cancelStroke()
                drawing = false
                gesture = twoFingers(event)
            }
            MotionEvent.ACTION_MOVE -> if (drawing) {
                val p = engine.toImage(event.x, event.y)
                brushView.extendStroke(p.x, p.y)
            } else {
                val last = gesture
                val now = twoFingers(event)
                if (last != null && now != null) {
                    // Zooms by the change in finger distance about the current midpoint, then pans
                    // by how far the midpoint moved; a zero previous distance skips the zoom
                    // rather than divide by it.
                    if (last[2] > 0f) engine.zoomBy(now[2] / last[2], now[0], now[1])
                    engine.panBy(now[0] - last[0], now[1] - last[1])
                    applyTransform()
                }
                // Becomes null once fewer than two fingers remain, so lifting one finger ends the
                // gesture; drawing only restarts on a new ACTION_DOWN.
                gesture = now
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Only a real ACTION_UP commits the stroke; a cancel drops it.
                if (drawing && event.actionMasked == MotionEvent.ACTION_UP) {
                    if (brushView.endStroke()) onBrushChange?.invoke()
                } else if (drawing) {
                    brushView.cancelStroke()
                }
                drawing = false
                gesture = null
            }
        }
        // Shown only while a stroke is being drawn, and redrawn on every event to follow the
        // cursor.
        miniMap?.isVisible = drawing
        miniMap?.invalidate()
        // Consumes every event so the pad keeps receiving the rest of the gesture.
        return true
    }

    /** Midpoint x, y and distance of the first two pointers. */
    private fun twoFingers(e: MotionEvent): FloatArray? {
        if (e.pointerCount < 2) return null
        val x0 = e.getX(0); val y0 = e.getY(0); val x1 = e.getX(1); val y1 = e.getY(1)
        return floatArrayOf((x0 + x1) / 2, (y0 + y1) / 2, hypot(x1 - x0, y1 - y0))
    }

    /** The cut-out around the brush at twice the pad's scale. */
    private inner class MiniMap : Drawable() {
        private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
        }

        override fun draw(canvas: Canvas) {
            val bitmap = brushView.rendered ?: return
            val c = brushView.cursor ?: return
            val zoom = engine.getScale() * 2
            canvas.drawColor(Color.DKGRAY)
            canvas.save()
            // Puts the cursor's image point at the drawable's centre at twice the pad scale;
            // nothing is drawn until the view has a rendered bitmap and a cursor.
            canvas.translate(bounds.exactCenterX() - c.x * zoom, bounds.exactCenterY() - c.y * zoom)
            canvas.scale(zoom, zoom)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            canvas.restore()
            // The ring uses the same zoom, so it outlines exactly what the brush covers.
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), brushView.brushRadius * zoom, ring)
        }

        /**
         * Alpha and colour filters are ignored.
         */
        override fun setAlpha(alpha: Int) {}

        override fun setColorFilter(colorFilter: ColorFilter?) {}

        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.OPAQUE
    }
}
