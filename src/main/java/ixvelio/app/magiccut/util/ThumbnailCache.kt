/*
 * Locates and clears a thumbnails folder under the app's cache directory, creating the folder
 * whenever it is used.
 */
package ixvelio.app.magiccut.util

import appcontext.AppContextHolder
import java.io.File

/** The home thumbnail cache (cacheDir/thumbnails). */
object ThumbnailCache {
    private fun dir() = File(AppContextHolder.getContext().cacheDir, "thumbnails")

    /** Empties the cache. */
    @JvmStatic
    fun clear() {
        // listFiles is null when the folder does not exist; the folder is then created empty.
        dir().listFiles()?.forEach { it.deleteRecursively() }
        dir().mkdirs()
    }

    /**
     * Only the folder is created, not the file itself.
     */
    @JvmStatic
    fun file(name: String): File = File(dir().apply { mkdirs() }, name)
}
