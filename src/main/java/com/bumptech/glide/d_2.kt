package com.bumptech.glide

import appcontext.AppContextHolder
import java.io.File

/** The home thumbnail cache (cacheDir/thumbnails). */
object d_2 {
    private fun dir() = File(AppContextHolder.getContext().cacheDir, "thumbnails")

    /** Empties the cache. */
    @JvmStatic
    fun p() {
        dir().listFiles()?.forEach { it.deleteRecursively() }
        dir().mkdirs()
    }

    @JvmStatic
    fun x(name: String): File = File(dir().apply { mkdirs() }, name)
}
