/*
 * Decodes cut-out images from file or content uris, writes bitmaps as PNG files, and names the
 * cache folder the background-removal screens save into.
 */
package removebackground

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

object CutoutFiles {
    /** The image at [uri] (a file path or content uri) as a mutable bitmap, at most 2048 px on its long side. */
    fun decode(context: Context?, uri: Uri): Bitmap {
        // A uri with no scheme is treated as a plain path. A content uri needs a context; with a
        // null context it fails with IOException.
        fun open(): InputStream = if (uri.scheme == null || uri.scheme == "file") FileInputStream(uri.path!!)
        else context?.contentResolver?.openInputStream(uri) ?: throw IOException("Cannot open $uri")
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // This bounds-only pass reads just the size. The stream is used up, so it is opened a
        // second time for the real decode.
        open().use { BitmapFactory.decodeStream(it, null, opts) }
        var sample = 1
        // The sample size doubles until the long side fits. For 5000x3000 it stops at 4, since
        // 5000/4 = 1250, and the decode is about 1250x750.
        while (maxOf(opts.outWidth, opts.outHeight) / sample > 2048) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample; inMutable = true }
        return open().use { BitmapFactory.decodeStream(it, null, options) } ?: throw IOException("Not an image: $uri")
    }

    fun writePng(bitmap: Bitmap, file: File): File {
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value has no effect. Parent folders are created first so
        // a new cache folder works.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * A folder under the app's cache, so the system may clear it.
     */
    fun dir(context: Context) = File(context.cacheDir, "removebg")
}
