/*
 * A once-a-day gate kept in shared preferences, and a deleter of old files by age and name prefix.
 */
package app.home

import android.app.Activity
import androidx.core.content.edit
import java.io.File

/** The clean-up is due once a day; prepare decides and records it. */
class CacheSync {
    @Volatile
    private var ready = false

    fun prepare(activity: Activity) {
        val prefs = activity.getSharedPreferences("snap_edit", 0)
        val now = System.currentTimeMillis()
        // Due when at least 24 hours have passed since the stored time; a missing time reads as 0,
        // so the first run is due.
        ready = now - prefs.getLong("LAST_CACHE_CLEAN", 0L) >= 24L * 60 * 60 * 1000
        if (ready) prefs.edit { putLong("LAST_CACHE_CLEAN", now) }
    }

    fun isReady(): Boolean = ready
}

/** Deletes the files under [dir] older than [maxAgeMs] whose name starts with [prefix]. */
class FileAgeCleaner(private val dir: File?, private val maxAgeMs: Long, private val prefix: String = "") {
    fun clean(): Int {
        val oldest = System.currentTimeMillis() - maxAgeMs
        // Walks the tree bottom-up and counts only files actually deleted; directories stay, and a
        // null dir gives 0.
        return dir?.walkBottomUp()?.count { it.isFile && it.lastModified() < oldest && it.name.startsWith(prefix) && it.delete() } ?: 0
    }
}
