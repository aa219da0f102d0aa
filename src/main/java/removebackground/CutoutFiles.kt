package removebackground

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

/** Reading and writing the background-removal editor's images. */
object CutoutFiles {
    private const val MAX_SIDE = 2048

    /** The image at [uri] as a mutable ARGB_8888 bitmap, at most 2048 px on its long side. */
    fun decode(context: Context, uri: Uri): Bitmap {
        fun open(): InputStream = if (uri.scheme == "file") FileInputStream(uri.path!!)
        else context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open().use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val options = BitmapFactory.Options().apply {
            inSampleSize = sample
            inMutable = true
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        return open().use { BitmapFactory.decodeStream(it, null, options) } ?: throw IOException("Not an image: $uri")
    }

    fun decodeFile(path: String): Bitmap =
        BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inMutable = true })
            ?: throw IOException("Not an image: $path")

    /** Writes [bitmap] to [file] as a PNG (keeps transparency). */
    fun writePng(bitmap: Bitmap, file: File): File {
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The folder of the editor's working and saved files. */
    fun dir(context: Context) = File(context.cacheDir, "removebg").apply { mkdirs() }
}
