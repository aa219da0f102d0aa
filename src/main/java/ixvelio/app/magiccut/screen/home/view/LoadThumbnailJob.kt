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
import kotlinx.coroutines.isActive
import timber.log.Timber

/**
 * The coroutine body HomeTemplateUtils.loadThumbnail launches on the background dispatcher: downloads the
 * thumbnail of [template] into [cachedFile] (through a part file named after [cacheName]), then passes
 * the file's Uri to [callback] on the main thread, unless the view's scope ended meanwhile.
 */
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
        val uri = download() ?: return Unit
        Handler(Looper.getMainLooper()).post {
            if (scope.isActive) callback.invoke(uri)
        }
        return Unit
    }

    /** The cached file's Uri, downloading it first if needed; null when there is no thumbnail or it fails. */
    fun download(): Uri? {
        if (!cachedFile.exists()) {
            val url = template.optimizeThumbnailUrl ?: return null
            val part = File(cachedFile.parentFile, "$cacheName.$index.part")
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                try {
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                        Timber.w("Thumbnail %s of %s: HTTP %d", url, view.javaClass.simpleName, connection.responseCode)
                        return null
                    }
                    connection.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
                } finally {
                    connection.disconnect()
                }
                // Renamed only when complete, so a cached file is never a partial download.
                if (!part.renameTo(cachedFile) && !cachedFile.exists()) return null
            } catch (e: IOException) {
                Timber.w(e, "Thumbnail %s not loaded", url)
                return null
            } finally {
                part.delete()
            }
        }
        return Uri.fromFile(cachedFile)
    }

    companion object {
        const val TIMEOUT_MS = 15_000
    }
}
