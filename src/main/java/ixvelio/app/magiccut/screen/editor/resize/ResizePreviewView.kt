/*
 * Draws a scaled picture of the new canvas and shows where the current content will sit in it.
 * setSizes stores the source, the target and the fit/fill flag, then redraws. onDraw scales the
 * target to fit inside the padding and fills it white. It then places the content with
 * contentRect, clips it to the frame, and strokes the frame border on top.
 */
package ixvelio.app.magiccut.screen.editor.resize

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import ixvelio.app.magiccut.data.template.AspectRatio
import kotlin.math.max
import kotlin.math.min

/**
 * The resize preview: the new canvas (target ratio) centred in the view, and in it the current
 * content (source ratio) scaled to fit inside it or to fill it (cut at the canvas edges).
 */
class ResizePreviewView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var source = AspectRatio(1, 1)
    private var target = AspectRatio(1, 1)
    private var fill = false

    /** The current design, drawn as the content; a framed placeholder when null. */
    var bitmap: Bitmap? = null
        set(value) {
            field = value
            invalidate()
        }

    private val canvasPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val contentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x558E4BFF }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF8E4BFF.toInt(); style = Paint.Style.STROKE; strokeWidth = 2 * resources.displayMetrics.density
    }
    private val frame = RectF()
    private val content = RectF()

    fun setSizes(source: AspectRatio, target: AspectRatio, fill: Boolean) {
        this.source = source
        this.target = target
        this.fill = fill
        invalidate()
    }

    /** Where the content lands in a canvas of [canvasW] x [canvasH] (fit: inside, fill: covering). */
    fun contentRect(canvasW: Float, canvasH: Float): RectF {
        // max(1, …) keeps a zero side from causing a division by zero.
        val sw = max(1, source.width).toFloat()
        val sh = max(1, source.height).toFloat()
        // Fit takes the smaller scale so the content lies inside the frame, and fill takes the
        // larger so it covers the frame. For a 1080x1080 source in a 225x400 frame, fit gives
        // 225x225 centred vertically. Fill gives 400x400 starting at x = -87.5, so its sides are
        // clipped.
        val scale = if (fill) max(canvasW / sw, canvasH / sh) else min(canvasW / sw, canvasH / sh)
        val w = sw * scale
        val h = sh * scale
        return RectF((canvasW - w) / 2, (canvasH - h) / 2, (canvasW + w) / 2, (canvasH + h) / 2)
    }

    override fun onDraw(canvas: Canvas) {
        val availW = (width - paddingLeft - paddingRight).toFloat()
        val availH = (height - paddingTop - paddingBottom).toFloat()
        // Nothing is drawn until the view has room inside its padding.
        if (availW <= 0 || availH <= 0) return
        val tw = max(1, target.width).toFloat()
        val th = max(1, target.height).toFloat()
        // A 1080x1920 target in a 400x400 area scales by 400/1920, giving a 225x400 frame whose
        // left edge is at 87.5.
        val scale = min(availW / tw, availH / th)
        val fw = tw * scale
        val fh = th * scale
        frame.set(paddingLeft + (availW - fw) / 2, paddingTop + (availH - fh) / 2, 0f, 0f)
        frame.right = frame.left + fw
        frame.bottom = frame.top + fh
        canvas.drawRect(frame, canvasPaint)
        content.set(contentRect(fw, fh))
        // contentRect works in frame coordinates, so its result is shifted to the frame's top-left
        // corner.
        content.offset(frame.left, frame.top)
        canvas.save()
        // Clipping cuts filling content off at the frame edges. The border is drawn after restore
        // so that it stays whole.
        canvas.clipRect(frame)
        val image = bitmap
        if (image != null) canvas.drawBitmap(image, null, content, null) else canvas.drawRect(content, contentPaint)
        canvas.restore()
        canvas.drawRect(frame, borderPaint)
    }
}
