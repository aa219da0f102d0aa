/*
 * Lays out the editor preview: every child is measured to the same box of the current aspect ratio
 * and centred inside the padding.
 */
package ixvelio.app.magiccut.screen.editor.main.preview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import kotlin.math.min

/** Holds the preview and sizes every child to the largest box of the canvas' aspect ratio, centred. */
class EditorPreviewLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    /** Canvas width / height. */
    var aspectRatio: Float = 1f
        set(value) { field = value; requestLayout() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        // The layout itself takes the sizes of the measure specs as given.
        setMeasuredDimension(w, h)
        val availW = (w - paddingLeft - paddingRight).coerceAtLeast(0)
        val availH = (h - paddingTop - paddingBottom).coerceAtLeast(0)
        // The box is as large as fits both ways: 1080x1920 of space at ratio 0.5 gives 960x1920,
        // and at ratio 1 gives 1080x1080.
        val childW = min(availW.toFloat(), availH * aspectRatio).toInt()
        // A ratio of zero or less would divide by zero, so the height falls back to all the
        // available height.
        val childH = if (aspectRatio > 0f) (childW / aspectRatio).toInt() else availH
        for (i in 0 until childCount) {
            getChildAt(i).measure(
                MeasureSpec.makeMeasureSpec(childW, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childH, MeasureSpec.EXACTLY),
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Integer halving centres the child, leaving any odd pixel on the right or bottom.
            val left = paddingLeft + (width - paddingLeft - paddingRight - child.measuredWidth) / 2
            val top = paddingTop + (height - paddingTop - paddingBottom - child.measuredHeight) / 2
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
        }
    }
}
