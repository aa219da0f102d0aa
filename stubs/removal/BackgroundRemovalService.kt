// Stand-in for the online background-removal service: the pixels that match the image's border colour
// become transparent, and the cut-out is saved as a PNG file.
package removal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.math.abs

object BackgroundRemovalService {

    /** How far (per channel, 0..255) a pixel may be from the border colour and still count as background. */
    const val TOLERANCE = 40
    private const val MAX_SIDE = 2048

    /** An ARGB_8888 copy of [source] with its background (the border's most common colour) transparent. */
    fun removeBackground(source: Bitmap): Bitmap {
        val w = source.width
        val h = source.height
        val pixels = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)
        val background = borderColour(pixels, w, h)
        for (i in pixels.indices) {
            if (matches(pixels[i], background)) pixels[i] = Color.TRANSPARENT
        }
        val result = source.copy(Bitmap.Config.ARGB_8888, true)
        result.setHasAlpha(true)
        result.setPixels(pixels, 0, w, 0, 0, w, h)
        return result
    }

    /** Cuts out the image at [source] and saves it as a PNG in the cache; the file's uri. */
    fun removeBackground(context: Context, source: Uri): Uri {
        val bitmap = decode(context, source) ?: throw IOException("Not an image: $source")
        val dir = File(context.cacheDir, "cutouts").apply { mkdirs() }
        val file = File(dir, "cutout_${System.currentTimeMillis()}.png")
        file.outputStream().use { removeBackground(bitmap).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun decode(context: Context, uri: Uri): Bitmap? {
        fun open() = if (uri.scheme == "file") FileInputStream(uri.path!!)
        else context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open().use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return open().use { BitmapFactory.decodeStream(it, null, options) }
    }

    /** The border's most common colour (counted in coarse buckets, then averaged within the bucket). */
    private fun borderColour(pixels: IntArray, w: Int, h: Int): Int {
        val border = ArrayList<Int>(2 * (w + h))
        for (x in 0 until w) {
            border += pixels[x]
            border += pixels[(h - 1) * w + x]
        }
        for (y in 0 until h) {
            border += pixels[y * w]
            border += pixels[y * w + w - 1]
        }
        val buckets = border.groupBy { (Color.red(it) shr 4 shl 8) or (Color.green(it) shr 4 shl 4) or (Color.blue(it) shr 4) }
        val members = buckets.values.maxByOrNull { it.size } ?: return Color.TRANSPARENT
        return Color.rgb(members.sumOf { Color.red(it) } / members.size, members.sumOf { Color.green(it) } / members.size,
            members.sumOf { Color.blue(it) } / members.size)
    }

    private fun matches(pixel: Int, background: Int): Boolean =
        Color.alpha(pixel) != 0 &&
            abs(Color.red(pixel) - Color.red(background)) <= TOLERANCE &&
            abs(Color.green(pixel) - Color.green(background)) <= TOLERANCE &&
            abs(Color.blue(pixel) - Color.blue(background)) <= TOLERANCE
}
