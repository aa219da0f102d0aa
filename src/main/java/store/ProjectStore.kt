package store

import android.content.Context
import ixvelio.app.magiccut.data.template.Template
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import timber.log.Timber

/** The saved projects on disk (a Koin single): one file per project under filesDir/projects. */
class ProjectStore(context: Context) {

    private val dir = File(context.filesDir, "projects")

    /** Saves (or overwrites) the project with the template's id; it becomes the newest. */
    @Synchronized
    fun save(template: Template) {
        if (!dir.isDirectory && !dir.mkdirs()) throw IOException("Cannot create $dir")
        val project = template.copy(updatedAt = System.currentTimeMillis())
        val temp = File(dir, fileName(project.id) + ".tmp")
        ObjectOutputStream(temp.outputStream().buffered()).use { it.writeObject(project) }
        if (!temp.renameTo(file(project.id))) {
            temp.delete()
            throw IOException("Cannot save project ${project.id}")
        }
    }

    /** Every saved project, newest first. A file that cannot be read is skipped; an unreadable folder throws. */
    @Synchronized
    fun load(): List<Template> {
        if (!dir.exists()) return emptyList()
        val files = dir.listFiles { f -> f.name.endsWith(EXTENSION) } ?: throw IOException("Cannot read $dir")
        return files.mapNotNull { f ->
            try {
                ObjectInputStream(f.inputStream().buffered()).use { it.readObject() as Template }
            } catch (e: Exception) {
                Timber.e(e, "Skipping unreadable project %s", f.name)
                null
            }
        }.sortedByDescending { it.updatedAt ?: 0L }
    }

    @Synchronized
    fun delete(id: String) {
        file(id).delete()
    }

    private fun file(id: String) = File(dir, fileName(id) + EXTENSION)

    private fun fileName(id: String) = id.replace(Regex("[^A-Za-z0-9_.-]"), "_")

    companion object {
        const val EXTENSION = ".project"
    }
}
