/*
 * Shows one text layer in the preview. setData applies the item's font, text, colours, spacing,
 * outline, adjustment filter and shadow to an OutlineTextView. It then sizes the text to the
 * canvas and places it with the transform. The text view wraps its content, so its box comes from
 * the text rather than from the transform's width and height. Text size is applied again after
 * every canvas resize because it scales with the canvas width.
 */
package ixvelio.app.magiccut.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ixvelio.app.magiccut.util.TextStyleHelpers
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerAdjust
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline

/** A text layer of the preview: its text in its style, with shadow, outline and adjustments. */
class TextLayerView(context: Context) : BaseLayerView(context, true) {

    val textView = OutlineTextView(context)
    override val mainView: View get() = textView
    var item: EditorMenuTextItem? = null
        private set

    init {
        attachMainView(textView)
    }

    fun setData(item: EditorMenuTextItem) {
        this.item = item
        visibility = if (item.isShow) VISIBLE else INVISIBLE
        isEnabled = !item.isLocked
        val text = item.textItem
        with(textView) {
            TextStyleHelpers.setFont(this, text.font, text.textStyle)
            setText(if (text.allCaps) text.text.uppercase() else text.text)
            setTextColor(text.textColor)
            gravity = text.gravity
            letterSpacing = text.characterSpacing
            outline = item.outline
            // Adjustments go on the text paint as a colour filter. With no adjustments the filter
            // is null, which clears any earlier one.
            paint.colorFilter = LayerAdjust.colorMatrix(item.adjusts)?.let { ColorMatrixColorFilter(it) }
            val shadow = item.shadow
            if (shadow.id != 0 && shadow.intensity > 0) {
                val (dx, dy) = shadow.offsetVector()
                val alpha = shadow.intensity.coerceIn(0, 100) * 255 / 100
                // The shadow colour keeps its RGB and takes its alpha from the 0-100 intensity, so
                // 40 gives 102.
                val color = (shadow.color and 0xFFFFFF) or (alpha shl 24)
                // A TextView shadow with radius 0 is removed, so adding 0.01 keeps a sharp shadow
                // when blur is 0. Each offset is the direction times half the distance.
                setShadowLayer(shadow.blur / 4f + 0.01f, dx * shadow.distance / 2f, dy * shadow.distance / 2f, color)
            } else {
                // All zeros clear a shadow left over from an earlier item.
                setShadowLayer(0f, 0f, 0f, 0)
            }
        }
        applyTextSize()
        setTransform(item.transformInfo)
    }

    /** The style's size (sp on a 360 dp canvas) in pixels of this canvas. */
    private fun applyTextSize() {
        val size = item?.textItem?.textSize ?: return
        // Sizes are defined for a 360-wide canvas, so size 20 on a 1080-px canvas becomes 60 px.
        // Before layout the size is set in sp instead.
        if (width > 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * width / 360f)
        else textView.textSize = size
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // This is posted so the text size changes after the current layout pass.
        post { applyTextSize() }
    }

    /** A TextView that strokes its text with the outline colour below the fill. */
    class OutlineTextView(context: Context) : AppCompatTextView(context) {
        var outline: LayerOutline = LayerOutline.None
            set(value) { field = value; invalidate() }

        override fun onDraw(canvas: Canvas) {
            val layout = layout
            if (outline.size > 0 && layout != null) {
                val p = paint
                canvas.save()
                // The canvas moves to where TextView draws its layout, so the stroke lines up with
                // the fill.
                canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
                p.style = Paint.Style.STROKE
                p.strokeJoin = Paint.Join.ROUND
                // Stroke width scales with text size: outline 5 on 60-px text gives 6 px.
                p.strokeWidth = outline.size * textSize / 50f
                p.color = outline.color
                layout.draw(canvas)
                // The paint is the TextView's own, so it goes back to fill before super.onDraw
                // draws the text over the stroke.
                p.style = Paint.Style.FILL
                canvas.restore()
            }
            super.onDraw(canvas)
        }
    }
}
