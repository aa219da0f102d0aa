/*
 * Draws a selection frame the size of the view, with four corner handles for image layers or two
 * mid-side handles for text. setColor tints both the frame and the handles.
 */
package ixvelio.app.magiccut.screen.editor.main.preview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import ixvelio.app.magiccut.util.UiHelpers

/** The frame drawn around the selected layer: a rectangle with corner handles (side handles for text). */
class LayerBounderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var isTextLayer: Boolean = false
        set(value) { field = value; invalidate() }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = UiHelpers.dpToPx(1.5f).toFloat()
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setColor(color: Int) {
        paint.color = color
        handlePaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth
        val r = UiHelpers.dpToPx(4f).toFloat()
        val w = width.toFloat()
        val h = height.toFloat()
        // The rectangle is inset by the stroke width so the stroke is not cut off at the view's
        // edges.
        canvas.drawRect(inset, inset, w - inset, h - inset, paint)
        val handles = if (isTextLayer) listOf(0f to h / 2, w to h / 2)
        else listOf(0f to 0f, w to 0f, 0f to h, w to h)
        // Handle centres are pulled in by the radius so each circle stays whole inside the view.
        handles.forEach { (x, y) -> canvas.drawCircle(x.coerceIn(r, w - r), y.coerceIn(r, h - r), r, handlePaint) }
    }
}
