// Stand-in for the online background-removal service: pixels close to the image's border colour
// become transparent; the file variant saves the cut-out as a PNG in the cache.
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

    /** Per-channel distance (0..255) from the border colour that still counts as background. */
    const val TOLERANCE = 40

    /** An ARGB_8888 copy of [source] whose background (the border's most common colour) is transparent. */
    fun removeBackground(source: Bitmap): Bitmap {
        val w = source.width
        val h = source.height
        val pixels = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)
        val border = (0 until w).flatMap { listOf(pixels[it], pixels[(h - 1) * w + it]) } +
            (0 until h).flatMap { listOf(pixels[it * w], pixels[it * w + w - 1]) }
        // Most common colour, counted in coarse buckets, then averaged within its bucket.
        val bucket = border.groupBy { (Color.red(it) shr 4 shl 8) or (Color.green(it) shr 4 shl 4) or (Color.blue(it) shr 4) }
            .values.maxBy { it.size }
        val bg = Color.rgb(bucket.sumOf { Color.red(it) } / bucket.size, bucket.sumOf { Color.green(it) } / bucket.size,
            bucket.sumOf { Color.blue(it) } / bucket.size)
        for (i in pixels.indices) {
            val p = pixels[i]
            if (abs(Color.red(p) - Color.red(bg)) <= TOLERANCE && abs(Color.green(p) - Color.green(bg)) <= TOLERANCE &&
                abs(Color.blue(p) - Color.blue(bg)) <= TOLERANCE) pixels[i] = Color.TRANSPARENT
        }
        return source.copy(Bitmap.Config.ARGB_8888, true).apply {
            setHasAlpha(true)
            setPixels(pixels, 0, w, 0, 0, w, h)
        }
    }

    /** Cuts out the image at [source]; the uri of the PNG saved in cacheDir/cutouts. */
    fun removeBackground(context: Context, source: Uri): Uri {
        val input = if (source.scheme == "file") FileInputStream(source.path!!) else context.contentResolver.openInputStream(source)
        val bitmap = input?.use { BitmapFactory.decodeStream(it) } ?: throw IOException("Not an image: $source")
        val file = File(File(context.cacheDir, "cutouts").apply { mkdirs() }, "cutout_${System.currentTimeMillis()}.png")
        file.outputStream().use { removeBackground(bitmap).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }
}
