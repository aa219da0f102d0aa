/*
 * Implements a bottom menu container whose height the user can drag between two limits, with a
 * snap when the finger lifts. The three heights are fixed fractions of the screen height.
 * onInterceptTouchEvent records where a touch starts, resizes the view on each move once the drag
 * passes a threshold, and on release animates to the expanded or collapsed height. callback is
 * told the old and new height before each change.
 */
package ixvelio.app.magiccut.screen.editor.main.menu

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import ixvelio.app.magiccut.util.UiHelpers

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class EditorMenuLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Called with (current height, target height) before each resize or snap animation.
     */
    var callback: ((Int, Int) -> Unit)? = null

    /**
     * Heights are 4/12, 6/12 and 7/12 of the screen height. On a 2400 px screen that gives 800,
     * 1200 and 1400 px.
     */
    private val collapsedHeight = Resources.getSystem().displayMetrics.heightPixels * 4 / 12
    private val middleHeight = Resources.getSystem().displayMetrics.heightPixels * 6 / 12
    private val expandedHeight = Resources.getSystem().displayMetrics.heightPixels * 7 / 12
    private var savedHeight = middleHeight

    private var touchStartY = 0f
    private var startedAtTop = false
    private var isDragging = false

    /**
     * Allows a drag only when it began near the top and passed the threshold. Upward movement
     * (positive yResponse) is allowed only below the expanded height, and downward movement only
     * above the collapsed height.
     */
    private fun canDragBy(yResponse: Float) = startedAtTop
            && isDragging
            && yResponse != 0f
            && (!(yResponse > 0f) || height < expandedHeight)
            && (!(yResponse < 0f) || height > collapsedHeight)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = ev.y
                // Only a touch that starts within 80 dp of the view's top can resize it.
                startedAtTop = ev.y <= UiHelpers.dpToPx(80f)
                isDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val yResponse = touchStartY - ev.y
                if (!isDragging) {
                    // The drag stays on once the cumulative movement passes 29 px, until the next
                    // ACTION_DOWN.
                    isDragging = abs(yResponse) > 29
                }
                if (canDragBy(yResponse)) {
                    // Clamps the new height to the range [collapsed, expanded]. For example, with
                    // height 1000 and yResponse 500, min(1400, 1500) gives 1400.
                    val targetHeight =
                        max(
                            min(
                                expandedHeight,
                                height + yResponse.toInt()
                            ),
                            collapsedHeight
                        )
                    callback?.invoke(height, targetHeight)
                    val params = layoutParams as ViewGroup.LayoutParams
                    params.height = targetHeight
                    layoutParams = params
                }
            }

            MotionEvent.ACTION_UP -> {
                val yResponse = touchStartY - ev.y
                if (canDragBy(yResponse)) {
                    // Snap to the expanded or collapsed height by drag distance, direction and current height.
                    val targetHeight = when {
                        // An 8 px move decides the direction on its own. Smaller moves snap by
                        // current height, so with yResponse 5 and height 1250 (at least 1200) the
                        // view expands.
                        yResponse > 8f -> expandedHeight
                        yResponse < -8f -> collapsedHeight
                        (yResponse > 0f && height >= middleHeight) -> expandedHeight
                        (yResponse < 0f && height > middleHeight) -> expandedHeight
                        else -> collapsedHeight
                    }
                    if (targetHeight != height) {
                        callback?.invoke(height, targetHeight)
                        animateHeight(targetHeight) {}
                        // The release is consumed only when a snap animation starts. Otherwise
                        // false is returned without calling super.
                        return true
                    }
                }
                return false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }


    fun setHeightToMiddle(callback: () -> Unit) {
        savedHeight = height
        // Animates to half of resources.displayMetrics.heightPixels, not to middleHeight, and
        // keeps the pre-animation height in savedHeight.
        animateHeight(resources.displayMetrics.heightPixels / 2, callback)
    }

    companion object {
        private fun View.animateHeight(
            targetHeight: Int,
            callback: () -> Unit
        ) {
            val animator = ValueAnimator.ofInt(height, targetHeight)
            animator.addUpdateListener {
                val value = it.animatedValue as Int
                val params = layoutParams
                params.height = value
                layoutParams = params
                // The callback fires only on the frame where the animated value equals the target,
                // which is normally the last frame.
                if (value == targetHeight) {
                    callback()
                }
            }
            // The duration in milliseconds equals the pixel distance, so a 600 px change lasts 600
            // ms and a zero-distance change lasts 0 ms.
            animator.duration = abs(targetHeight - height).toLong()
            animator.start()
        }
    }
}
