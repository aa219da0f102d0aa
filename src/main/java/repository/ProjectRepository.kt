/*
 * Keeps the saved projects in a StateFlow and reloads it after every change made through here. All
 * store access runs on IO.
 */
package repository

import ixvelio.app.magiccut.data.template.Template
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import store.ProjectStore

/** The saved projects (newest first, null until loaded), kept in step with the store. */
class ProjectRepository(private val store: ProjectStore) {
    private val list = MutableStateFlow<List<Template>?>(null)

    val projects: StateFlow<List<Template>?> get() = list

    /**
     * Returns the fresh list and also publishes it.
     */
    suspend fun reload(): List<Template> = withContext(Dispatchers.IO) { store.load() }.also { list.value = it }

    /**
     * Reads from disk each time rather than from the cached list.
     */
    suspend fun find(id: String): Template? = withContext(Dispatchers.IO) { store.load().find { it.id == id } }

    suspend fun duplicate(template: Template) {
        // The copy's id is the old id plus "_" and 8 characters of a random UUID. The store stamps
        // updatedAt, so the copy becomes the newest.
        withContext(Dispatchers.IO) { store.save(template.copy(id = template.id + "_" + UUID.randomUUID().toString().take(8))) }
        reload()
    }

    suspend fun delete(templates: List<Template>) {
        // Deletes one by one, then reloads once for the whole batch.
        withContext(Dispatchers.IO) { templates.forEach { store.delete(it.id) } }
        reload()
    }
}
