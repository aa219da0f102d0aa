package app.home

import android.app.Activity
import androidx.core.content.edit
import java.io.File

/** Decides whether the periodic clean-up is due (once a day); prepare reads and records the time. */
class CacheSync {
    @Volatile
    private var ready = false

    fun prepare(activity: Activity) {
        val prefs = activity.getSharedPreferences("snap_edit", 0)
        val now = System.currentTimeMillis()
        ready = now - prefs.getLong(KEY_LAST_CLEAN, 0L) >= INTERVAL_MS
        if (ready) prefs.edit { putLong(KEY_LAST_CLEAN, now) }
    }

    fun isReady(): Boolean = ready

    companion object {
        const val KEY_LAST_CLEAN = "LAST_CACHE_CLEAN"
        const val INTERVAL_MS = 24L * 60 * 60 * 1000
    }
}

/** Deletes the files under [dir] (not the folder itself) older than [maxAgeMs] whose name [matches]. */
class FileAgeCleaner(
    private val dir: File?,
    private val maxAgeMs: Long,
    private val matches: (File) -> Boolean = { true },
) {
    fun clean(): Int {
        val root = dir ?: return 0
        val oldest = System.currentTimeMillis() - maxAgeMs
        return root.walkBottomUp()
            .filter { it != root && it.isFile && it.lastModified() < oldest && matches(it) }
            .count { it.delete() }
    }
}
