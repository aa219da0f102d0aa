package com.bumptech.glide

import appcontext.AppContextHolder
import java.io.File

/** The thumbnail cache of the home screens: one file per template under the app's cache dir. */
object d_2 {
    private const val DIR = "thumbnails"

    private fun dir(): File = File(AppContextHolder.getContext().cacheDir, DIR)

    /** Prepares an empty cache: drops every cached thumbnail (and unfinished download), keeps the dir. */
    @JvmStatic
    fun p() {
        val dir = dir()
        dir.listFiles()?.forEach { it.deleteRecursively() }
        dir.mkdirs()
    }

    /** The cache file of the thumbnail called [name] (it may not exist yet). */
    @JvmStatic
    fun x(name: String): File = File(dir().apply { mkdirs() }, name)
}
