/*
 * Stores each project as one Java-serialized Template file named from its id. Its methods are
 * synchronized, so saves, loads and deletes on one instance never overlap.
 */
package store

import android.content.Context
import ixvelio.app.magiccut.data.template.Template
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import timber.log.Timber

/** Saved projects on disk: one serialized Template per file under filesDir/projects. */
class ProjectStore(context: Context) {
    private val dir = File(context.filesDir, "projects")

    /** Saves (or overwrites) the project; it becomes the newest. */
    @Synchronized
    fun save(template: Template) {
        // The folder is created lazily on the first save.
        if (!dir.isDirectory && !dir.mkdirs()) throw IOException("Cannot create $dir")
        // Writing to a temp file and then renaming means a reader never sees a half-written
        // project. The .tmp name is skipped by load's .project filter.
        val temp = File(dir, "save.tmp")
        // The save time is stamped here, and that is what gives newest-first order.
        ObjectOutputStream(temp.outputStream().buffered()).use { it.writeObject(template.copy(updatedAt = System.currentTimeMillis())) }
        if (!temp.renameTo(file(template.id))) throw IOException("Cannot save ${template.id}")
    }

    /** Newest first; an unreadable file is skipped, an unreadable folder throws. */
    @Synchronized
    fun load(): List<Template> {
        if (!dir.exists()) return emptyList()
        // listFiles returns null when the folder cannot be read, and that becomes an IOException.
        val files = dir.listFiles { f -> f.name.endsWith(".project") } ?: throw IOException("Cannot read $dir")
        // A file that fails to deserialize is logged and dropped, so one bad project does not hide
        // the others. A missing updatedAt sorts as oldest.
        return files.mapNotNull { f ->
            runCatching { ObjectInputStream(f.inputStream().buffered()).use { it.readObject() as Template } }
                .onFailure { Timber.e(it, "Skipping %s", f.name) }.getOrNull()
        }.sortedByDescending { it.updatedAt ?: 0L }
    }

    @Synchronized
    fun delete(id: String) {
        file(id).delete()
    }

    /**
     * Characters outside letters, digits, "_", "." and "-" become "_", so "my proj/1" is stored as
     * "my_proj_1.project".
     */
    private fun file(id: String) = File(dir, id.replace(Regex("[^A-Za-z0-9_.-]"), "_") + ".project")
}
