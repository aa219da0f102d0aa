/*
 * Turns raw touches on the preview into selection and transform changes. ACTION_DOWN picks the
 * view under the finger, and taps reach the selection handler through the GestureDetector.
 * Movement past the touch slop, or any two-finger move, starts a drag that rewrites the target's
 * transform. After each event, track stores the pointers' focus, span and angle, so the next move
 * applies only the change since then.
 */
package ixvelio.app.magiccut.screen.editor.main.preview

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import editorstate.EditorState
import kotlin.math.atan2
import kotlin.math.hypot

/** The preview's touch handling: tap selects, double tap reports, one finger drags, two pinch and rotate. */
class MultiTouchListener(
    context: Context,
    private val selectionHandler: LayerSelectionHandler,
    private val onStart: () -> Unit,
    private val onMove: () -> Unit,
    private val onEnd: () -> Unit,
) : View.OnTouchListener {

    /** The selected layer view (the frame follows it). */
    var selectedView: View? = null

    /**
     * touched is what a tap acts on, including the background; target is what a drag moves.
     */
    private var touched: View? = null
    private var target: View? = null
    private var dragging = false
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var lastSpan = 0f
    private var lastAngle = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            touched?.let { selectionHandler.select(it); selectedView = it }
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            touched?.let { selectionHandler.doubleTap(it) }
            return true
        }
    })

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val view = selectionHandler.findLayerAt(event.x, event.y)
                touched = view
                // The background, disabled views and views that are not EditorState can be tapped
                // but never dragged.
                target = view.takeIf { it.isEnabled && it is EditorState && it !== selectionHandler.backgroundView }
                dragging = false
                downX = event.x
                downY = event.y
                track(event)
                onStart()
            }
            // Re-tracking when a finger lands or lifts resets the baseline, so the changed focus
            // and span do not show up as a jump.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> track(event, event.actionIndex)
            MotionEvent.ACTION_MOVE -> move(event)
        }
        // The detector runs after the switch above and before touched is cleared, so onSingleTapUp
        // on ACTION_UP still sees the touched view.
        gestureDetector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            onEnd()
            touched = null
            target = null
        }
        return true
    }

    private fun move(event: MotionEvent) {
        val view = target ?: return
        val state = view as EditorState
        if (!dragging) {
            // One finger must move touchSlop pixels before a drag starts; a second finger starts
            // it at once.
            if (event.pointerCount < 2 && hypot(event.x - downX, event.y - downY) < touchSlop) return
            dragging = true
            if (selectedView !== view) {
                selectionHandler.select(view)
                selectedView = view
            }
        }
        val x = (0 until event.pointerCount).map { event.getX(it) }.average().toFloat()
        val y = (0 until event.pointerCount).map { event.getY(it) }.average().toFloat()
        var t = state.transformInfo
        if (view.width > 0 && view.height > 0) {
            // The focus shift in pixels is divided by the target view's width and height before it
            // is added to the position.
            t = t.copy(x = t.x + (x - lastX) / view.width, y = t.y + (y - lastY) / view.height)
        }
        // Keeps the previous span and angle, since track overwrites them with the current ones.
        val (span, angle) = lastSpan to lastAngle
        track(event)
        if (event.pointerCount >= 2 && span > 0f) {
            // Scale is multiplied by the new span over the old: fingers moving from 100 to 150
            // pixels apart multiply it by 1.5, clamped to 0.05..20. Rotation adds the angle change
            // and wraps into 0..360, so -10 becomes 350.
            t = t.copy(scale = (t.scale * lastSpan / span).coerceIn(0.05f, 20f), rotation = ((t.rotation + lastAngle - angle) % 360f + 360f) % 360f)
        }
        state.setTransform(t)
        onMove()
    }

    /** Remembers focus, span and angle of the pointers, leaving out [skip] (a pointer going up). */
    private fun track(event: MotionEvent, skip: Int = -1) {
        // skip drops the lifting pointer only on ACTION_POINTER_UP, because that pointer is still
        // in the event.
        val ids = (0 until event.pointerCount).filter { it != skip || event.actionMasked != MotionEvent.ACTION_POINTER_UP }
        lastX = ids.map { event.getX(it) }.average().toFloat()
        lastY = ids.map { event.getY(it) }.average().toFloat()
        if (ids.size >= 2) {
            lastSpan = hypot(event.getX(ids[1]) - event.getX(ids[0]), event.getY(ids[1]) - event.getY(ids[0]))
            lastAngle = Math.toDegrees(atan2((event.getY(ids[1]) - event.getY(ids[0])).toDouble(), (event.getX(ids[1]) - event.getX(ids[0])).toDouble())).toFloat()
        } else {
            // A zero span marks fewer than two pointers, which turns pinch and rotate off in move.
            lastSpan = 0f
        }
    }
}
