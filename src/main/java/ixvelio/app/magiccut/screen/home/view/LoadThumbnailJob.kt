/*
 * Fetches a template's thumbnail over HTTP into a cache file and reports its file Uri on the main
 * thread. It has the shape of a suspend lambda taking a scope and a continuation, so it can be
 * handed to a coroutine builder. invoke itself never suspends, though: download blocks the calling
 * thread. Bytes go to a ".part" file first and are renamed into place, so cachedFile only ever
 * appears complete.
 */
package ixvelio.app.magiccut.screen.home.view

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import functions.ThumbnailCallback
import ixvelio.app.magiccut.data.template.Template
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/** Downloads the thumbnail into [cachedFile] (off the main thread), then calls back on the main thread. */
class LoadThumbnailJob(
    private val template: Template,
    private val view: View,
    private val index: Int,
    private val callback: ThumbnailCallback,
    private val cacheName: String,
    private val cachedFile: File,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<in Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        // A null Uri means there is no thumbnail or the download failed, and in that case the
        // callback is never called.
        val uri = download() ?: return Unit
        // The callback checks that the cell still shows this template; this coroutine has ended by then.
        Handler(Looper.getMainLooper()).post { callback.invoke(uri) }
        return Unit
    }

    /** The cached file's Uri, downloaded first if needed; null without a thumbnail or on failure. */
    fun download(): Uri? {
        if (!cachedFile.exists()) {
            val url = template.optimizeThumbnailUrl ?: return null
            // The temporary name includes the cell index, so cacheName abc and index 3 give
            // abc.3.part. Two cells fetching the same cache name thus write to different files.
            val part = File(cachedFile.parentFile, "$cacheName.$index.part")
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                // Allows 15 seconds for connecting and 15 seconds for reading.
                connection.connectTimeout = 15_000
                connection.readTimeout = 15_000
                try {
                    // Any status other than 200 gives no thumbnail. The finally blocks still
                    // disconnect and delete the part file.
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
                    connection.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
                } finally {
                    connection.disconnect()
                }
                // If the rename fails but cachedFile exists, another download finished first and
                // its file is used.
                if (!part.renameTo(cachedFile) && !cachedFile.exists()) return null
            } catch (e: IOException) {
                // Only IOException is caught here; other exceptions leave the method.
                Timber.w(e, "Thumbnail of %s (%s) not loaded", template.id, view.javaClass.simpleName)
                return null
            } finally {
                // Runs on every path. After a successful rename the part file no longer exists, so
                // this does nothing.
                part.delete()
            }
        }
        return Uri.fromFile(cachedFile)
    }
}
