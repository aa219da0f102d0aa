/*
 * Shows one image layer in the preview canvas. setData copies the item's visibility, lock, effects
 * and transform onto the view. It starts a load only when the image source changed or no bitmap is
 * shown yet, and the load replaces the bitmap asynchronously. EffectImageView draws the picture
 * fitted in its box. It first draws the shadow and outline from a cached alpha mask of the bitmap,
 * then the picture itself with either the tint or the adjustment colour matrix.
 */
package ixvelio.app.magiccut.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.net.Uri
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerAdjust
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import ixvelio.app.magiccut.util.ValueHelpers
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** An image layer of the preview: its picture with tint, adjustments, shadow and outline. */
class ImageLayerView(context: Context) : BaseLayerView(context, false) {

    val imageView = EffectImageView(context)
    override val mainView: View get() = imageView
    var item: EditorMenuImageItem? = null
        private set

    init {
        attachMainView(imageView)
    }

    fun setData(item: EditorMenuImageItem) {
        val old = this.item
        this.item = item
        visibility = if (item.isShow) VISIBLE else INVISIBLE
        isEnabled = !item.isLocked
        imageView.shadow = item.shadow
        imageView.outline = item.outline
        // A tint applies only to graphic items that have a colour. Otherwise it is null, and the
        // adjustments may colour the picture instead.
        imageView.tint = item.color?.takeIf { item.isGraphic }?.let { ValueHelpers.parseColor(it) }
        imageView.adjusts = item.adjusts
        setTransform(item.transformInfo)
        // Comparing with the previous item avoids reloading the same picture on every update. A
        // missing bitmap, on the first call or while an earlier load is still pending, also
        // triggers a load.
        if (old?.uri != item.uri || imageView.bitmap == null) load(item.uri)
        imageView.invalidate()
    }

    private fun load(uri: Uri) {
        if (uri == Uri.EMPTY) {
            // Uri.EMPTY and failed loads both show the placeholder drawable rasterised at 256x256.
            imageView.bitmap = context.getDrawable(R.drawable.ic_image_place_holder)?.toBitmap(256, 256)
            return
        }
        // Hardware bitmaps are turned off, so the result is a software bitmap whose pixels
        // extractAlpha in mask can read.
        val request = ImageRequest.Builder(context).data(uri).allowHardware(false)
            .target(
                onSuccess = { imageView.bitmap = it.toBitmap() },
                onError = { imageView.bitmap = context.getDrawable(R.drawable.ic_image_place_holder)?.toBitmap(256, 256) },
            ).build()
        context.imageLoader.enqueue(request)
    }

    /** Draws a bitmap fitted in its bounds, below it the shadow and the outline of its opaque pixels. */
    class EffectImageView(context: Context) : View(context) {
        var bitmap: Bitmap? = null
            set(value) { field = value; alphaMask = null; invalidate() }
        var shadow: LayerShadow = LayerShadow.None
        var outline: LayerOutline = LayerOutline.None
        var tint: Int? = null
        var adjusts: List<LayerAdjust> = emptyList()
        private var alphaMask: Bitmap? = null
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        private val effectPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        /** The rectangle where the bitmap is drawn (fit centre). */
        fun contentRect(): RectF {
            val b = bitmap ?: return RectF(0f, 0f, width.toFloat(), height.toFloat())
            // Fit centre: a 600x600 bitmap in a 300x200 view scales by min(0.5, 0.333), giving a
            // 200x200 rect from (50, 0) to (250, 200).
            val s = min(width / b.width.toFloat(), height / b.height.toFloat())
            val w = b.width * s
            val h = b.height * s
            return RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
        }

        override fun onDraw(canvas: Canvas) {
            val b = bitmap ?: return
            val dst = contentRect()
            // Effect sizes are counted in hundredths of the drawn picture's shorter side, so they
            // keep their look at any size. A 200-px picture gives unit 2.
            val unit = min(dst.width(), dst.height()) / 100f
            val mask = if (shadow.intensity > 0 || outline.size > 0) mask(b) else null
            if (mask != null && shadow.id != 0 && shadow.intensity > 0) {
                effectPaint.color = shadow.color
                // Intensity is a 0-100 percentage mapped to alpha, so 50 gives 127. With unit 2, a
                // blur of 10 gives a blur radius of 6 px.
                effectPaint.alpha = shadow.intensity.coerceIn(0, 100) * 255 / 100
                effectPaint.maskFilter = blur(shadow.blur * unit * 0.3f)
                val (dx, dy) = shadow.offsetVector()
                val d = shadow.distance * unit * 0.3f
                // The shadow is the alpha mask painted in the shadow colour and moved along the
                // offset direction by distance * unit * 0.3.
                canvas.drawBitmap(mask, null, RectF(dst).apply { offset(dx * d, dy * d) }, effectPaint)
            }
            if (mask != null && outline.size > 0) {
                effectPaint.color = outline.color
                effectPaint.alpha = 255
                effectPaint.maskFilter = blur(outline.blur * unit * 0.2f)
                val r = outline.size * unit * 0.2f
                // Sixteen copies of the mask, one every 22.5 degrees around a circle of radius r,
                // form a solid ring behind the picture. Size 10 with unit 2 gives r = 4 px.
                for (i in 0 until 16) {
                    val a = Math.PI * i / 8
                    canvas.drawBitmap(mask, null, RectF(dst).apply { offset((r * cos(a)).toFloat(), (r * sin(a)).toFloat()) }, effectPaint)
                }
            }
            // The tint wins over the adjustments. SRC_IN keeps the picture's alpha and replaces
            // its colours with the tint.
            paint.colorFilter = tint?.let { PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN) }
                ?: LayerAdjust.colorMatrix(adjusts)?.let { ColorMatrixColorFilter(it) }
            canvas.drawBitmap(b, null, dst, paint)
        }

        /** The bitmap's opacity as an alpha-only bitmap (kept until the bitmap changes); null if it cannot be made. */
        private fun mask(b: Bitmap): Bitmap? = alphaMask ?: try {
            // The mask is cached until the bitmap setter clears it. A RuntimeException yields
            // null, so this draw skips the shadow and outline and the next draw tries again.
            b.extractAlpha().also { alphaMask = it }
        } catch (e: RuntimeException) {
            null
        }

        /**
         * A zero or negative radius means no blur filter, which gives hard edges.
         */
        private fun blur(radius: Float) = if (radius > 0f) BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL) else null
    }
}
