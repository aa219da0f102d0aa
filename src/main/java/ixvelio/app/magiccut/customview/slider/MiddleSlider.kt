/*
 * Draws and drives a centred slider. Touches map an x position to a value, and setValue clamps it,
 * stores it, redraws and tells the listeners. onDraw maps the value back to x through xOf.
 */
package ixvelio.app.magiccut.customview.slider

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.max
import kotlin.math.min

/**
 * A slider from [valueFrom] (-100) to [valueTo] (100) whose track is filled from 0 to the value.
 * Every change of [value] reaches [onChangeListeners] (fromUser = true for touches).
 */
class MiddleSlider(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val valueFrom = -100f
    val valueTo = 100f

    val onChangeListeners: MutableList<(MiddleSlider, Float, Boolean) -> Unit> = mutableListOf()

    private var current = 0f

    /**
     * Assigning from code reports fromUser = false; only touches report true.
     */
    var value: Float
        get() = current
        set(v) = setValue(v, false)

    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFE0E0E0.toInt(); strokeWidth = 4 * density; strokeCap = Paint.Cap.ROUND }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF8E4BFF.toInt(); strokeWidth = 4 * density; strokeCap = Paint.Cap.ROUND }
    private val thumbRadius = 10 * density

    private fun setValue(v: Float, fromUser: Boolean) {
        val clamped = min(valueTo, max(valueFrom, v))
        // An unchanged value neither redraws nor notifies, so a drag that stays at an end reports
        // only once.
        if (clamped == current) return
        current = clamped
        invalidate()
        // Iterating a copy lets a listener add or remove listeners while it is being called.
        onChangeListeners.toList().forEach { it(this, clamped, fromUser) }
    }

    private val trackStart get() = paddingLeft + thumbRadius
    private val trackEnd get() = width - paddingRight - thumbRadius

    /**
     * For width 300 px, no padding and density 3, thumbRadius is 30 and the track runs 30..270, so
     * xOf(0) = 150 and xOf(-100) = 30.
     */
    private fun xOf(v: Float) = trackStart + (v - valueFrom) / (valueTo - valueFrom) * (trackEnd - trackStart)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is the thumb diameter plus vertical padding plus 8 dp, as far as the parent's
        // spec allows.
        val h = resolveSize((thumbRadius * 2 + paddingTop + paddingBottom + 8 * density).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), h)
    }

    override fun onDraw(canvas: Canvas) {
        val cy = height / 2f
        canvas.drawLine(trackStart, cy, trackEnd, cy, trackPaint)
        // The fill always starts at 0 and runs left for negative values.
        canvas.drawLine(xOf(0f), cy, xOf(value), cy, fillPaint)
        canvas.drawCircle(xOf(value), cy, thumbRadius, fillPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || trackEnd <= trackStart) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                // A finger beyond the track gives a fraction outside 0..1, which setValue clamps;
                // x = 90 on the track above gives 0.25 and value -50.
                val fraction = (event.x - trackStart) / (trackEnd - trackStart)
                setValue(valueFrom + fraction * (valueTo - valueFrom), true)
            }
        }
        // Claiming every event keeps the rest of the gesture, including UP, coming here, and UP
        // changes nothing.
        return true
    }
}
