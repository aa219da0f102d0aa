/*
 * Draws a rounded progress bar that either shows a fixed percentage or, while its animator runs,
 * slides a third-width bar back and forth. Colors, corner radius, auto-start and the initial
 * progress come from styled attributes. onSizeChanged sizes the background, and onDraw rebuilds
 * the bar on each frame the animator invalidates. The animator runs only while autoStart is set
 * and the view is attached or made visible, and progress survives state saving through a Bundle.
 */
package ixvelio.app.magiccut.customview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.os.bundleOf

import ixvelio.app.magiccut.R

class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
): View(context, attrs, 0) {

    private val backgroundRect = RectF()
    private var animatedFraction = 0f
    private val progressRect = RectF()
    private val animator: ValueAnimator

    private val cornerRadius: Float

    private val autoStart: Boolean

    /**
     * Percentage read from attribute index 2; values outside 0..100 are clamped only when drawn.
     */
    private var progress: Int
    private val backgroundPaint: Paint
    private val progressPaint: Paint

    init {
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 800L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                this@ProgressView.animatedFraction = it.animatedValue as Float
                invalidate()
            }
        }

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ProgressView,
            0,
            0
        )

        // Attribute indices within R.styleable.ProgressView
        val backgroundColor: Int
        val progressColor: Int
        try {
            backgroundColor = typedArray.getColor(0, Color.parseColor("#E8EAED"))
            progressColor = typedArray.getColor(3, Color.parseColor("#C393FF"))
            cornerRadius = typedArray.getDimension(4, 0f)
            autoStart = typedArray.getBoolean(1, false)
            progress = typedArray.getInteger(2, 0)
        } finally {
            typedArray.recycle()
        }

        backgroundPaint = Paint().apply {
            this.color = backgroundColor
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        progressPaint = Paint().apply {
            isAntiAlias = true
            this.color = progressColor
        }
    }

    /**
     * Without autoStart the animator is cancelled, so the bar shows the static progress.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoStart) {
            animator.start()
        } else {
            animator.cancel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    /**
     * onSizeChanged fills backgroundRect before the first draw at a new size, while progressRect
     * depends on the current fraction and is therefore rebuilt here.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateProgressRect()

        canvas?.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint)
        canvas?.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint)
    }

    /**
     * While animating, a bar of a third of the width slides across with the animated fraction;
     * otherwise the bar fills [progress] percent (0..100) of the width.
     */
    private fun updateProgressRect() {
        if (animator.isRunning) {
            val barWidth = width / 3f
            // For a 300 px wide view the bar is 100 px wide and its left edge moves between 0 and
            // 200.
            val left = (width - barWidth) * animatedFraction
            progressRect.set(left, 0f, left + barWidth, height.toFloat())
        } else {
            // E.g. progress 40 at 300 px fills to 120 px; progress 150 is clamped and fills the
            // whole width.
            progressRect.set(0f, 0f, width * progress.coerceIn(0, 100) / 100f, height.toFloat())
        }
    }

    /**
     * Reads back the Bundle written by onSaveInstanceState; any other state goes to the superclass
     * unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            progress = state.getInt("progress")
            super.onRestoreInstanceState(state.getParcelable("superState"))
            return
        }
        super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return bundleOf(
            "progress" to progress,
            "superState" to super.onSaveInstanceState(),
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        backgroundRect.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    /**
     * Hiding the view (INVISIBLE or GONE) always stops the animation; becoming visible restarts it
     * only when autoStart is set.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        val isVisible = visibility == VISIBLE
        if (isVisible && autoStart) {
            animator.start()
        } else {
            animator.cancel()
        }
    }
}
