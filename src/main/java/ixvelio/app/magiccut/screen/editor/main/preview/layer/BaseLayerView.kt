/*
 * Positions one layer's main view inside a canvas-sized frame, using a transform whose values are
 * fractions of the canvas. attachMainView adds the view once. setTransform stores the transform,
 * resizes the view for fixed-size layers and then calls placeMainView, which moves, scales and
 * rotates it. Size changes and layouts run placement again, because every step reads the canvas's
 * current width and height.
 */
package ixvelio.app.magiccut.screen.editor.main.preview.layer

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import editorstate.EditorState
import editorstate.LayerState
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo

/** A preview layer filling the canvas; its mainView sits at the transform's centre, scale and rotation. */
abstract class BaseLayerView(context: Context, private val wrapContent: Boolean) :
    FrameLayout(context), EditorState, LayerState {

    final override var transformInfo: LayerTransformInfo = LayerTransformInfo()
        private set

    init {
        // Children are not clipped, so a scaled, rotated or off-centre main view can draw past
        // this frame's bounds.
        clipChildren = false
        clipToPadding = false
    }

    protected fun attachMainView(view: View) {
        // Wrap-content layers size themselves. Fixed layers start at 0x0 and get their size from
        // setTransform once the canvas has a width.
        val size = if (wrapContent) LayoutParams.WRAP_CONTENT else 0
        addView(view, LayoutParams(size, size))
    }

    override fun setTransform(transformInfo: LayerTransformInfo) {
        this.transformInfo = transformInfo
        if (!wrapContent && width > 0) {
            val params = mainView.layoutParams
            // Width and height are fractions of the canvas: 0.5 x 0.25 on a 1000x800 canvas gives
            // 500x200. The params are reassigned only when a value changed, so an unchanged
            // transform triggers no new layout.
            val w = (transformInfo.width * width).toInt()
            val h = (transformInfo.height * height).toInt()
            if (params.width != w || params.height != h) {
                params.width = w
                params.height = h
                mainView.layoutParams = params
            }
        }
        placeMainView()
    }

    /** Centre, scale and rotation of [mainView] from the transform (box size needs a laid-out canvas). */
    protected fun placeMainView() {
        val t = transformInfo
        with(mainView) {
            // The transform's x and y give the centre as canvas fractions: x 0.5 on a 1000-wide
            // canvas with a 500-wide view gives 500 - 250 = 250.
            x = t.x * this@BaseLayerView.width - width / 2f
            y = t.y * this@BaseLayerView.height - height / 2f
            scaleX = t.scale * t.scaleX
            scaleY = t.scale * t.scaleY
            rotation = t.rotation
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // This is posted so the resize, which may set new layout params, runs after the current
        // layout pass instead of inside it.
        post { setTransform(transformInfo) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Placement runs after every layout because x and y depend on the main view's size, which
        // is only final at this point.
        placeMainView()
    }
}
