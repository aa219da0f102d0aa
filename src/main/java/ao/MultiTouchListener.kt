package ao

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import editorstate.EditorState
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * The preview's touch handling: a tap selects the layer under it, a double tap reports it, one finger drags
 * the touched layer and two fingers pinch and rotate it. Locked layers and the background stay put.
 * [onStart] runs on each touch down, [onMove] after each change of the layer, [onEnd] on release.
 */
class MultiTouchListener(
    context: Context,
    private val selectionHandler: LayerSelectionHandler,
    private val onStart: () -> Unit,
    private val onMove: () -> Unit,
    private val onEnd: () -> Unit,
) : View.OnTouchListener {

    /** The selected layer view (the frame follows it). */
    var selectedView: View? = null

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
                target = view.takeIf { it.isEnabled && it is EditorState && it !== selectionHandler.backgroundView }
                dragging = false
                downX = event.x
                downY = event.y
                track(event)
                onStart()
            }
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> track(event, event.actionIndex)
            MotionEvent.ACTION_MOVE -> move(event)
        }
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
            if (event.pointerCount < 2 && hypot(event.x - downX, event.y - downY) < touchSlop) return
            dragging = true
            if (selectedView !== view) {
                selectionHandler.select(view)
                selectedView = view
            }
        }
        val (x, y) = focus(event)
        var t = state.transformInfo
        if (view.width > 0 && view.height > 0) {
            t = t.copy(x = t.x + (x - lastX) / view.width, y = t.y + (y - lastY) / view.height)
        }
        if (event.pointerCount >= 2) {
            val span = span(event)
            val angle = angle(event)
            if (lastSpan > 0f) t = t.copy(scale = (t.scale * span / lastSpan).coerceIn(0.05f, 20f))
            t = t.copy(rotation = normalize(t.rotation + angle - lastAngle))
        }
        state.setTransform(t)
        track(event)
        onMove()
    }

    /** Remembers focus, span and angle of the pointers, leaving out [skip] (a pointer going up). */
    private fun track(event: MotionEvent, skip: Int = -1) {
        val ids = (0 until event.pointerCount).filter { it != skip || event.actionMasked != MotionEvent.ACTION_POINTER_UP }
        lastX = ids.map { event.getX(it) }.average().toFloat()
        lastY = ids.map { event.getY(it) }.average().toFloat()
        if (ids.size >= 2) {
            lastSpan = hypot(event.getX(ids[1]) - event.getX(ids[0]), event.getY(ids[1]) - event.getY(ids[0]))
            lastAngle = Math.toDegrees(atan2((event.getY(ids[1]) - event.getY(ids[0])).toDouble(), (event.getX(ids[1]) - event.getX(ids[0])).toDouble())).toFloat()
        } else {
            lastSpan = 0f
        }
    }

    private fun focus(event: MotionEvent): Pair<Float, Float> {
        val n = event.pointerCount
        return (0 until n).map { event.getX(it) }.average().toFloat() to (0 until n).map { event.getY(it) }.average().toFloat()
    }

    private fun span(event: MotionEvent) = hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))

    private fun angle(event: MotionEvent) =
        Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()

    private fun normalize(degrees: Float): Float = ((degrees % 360f) + 360f) % 360f
}
