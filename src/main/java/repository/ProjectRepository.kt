package repository

import ixvelio.app.magiccut.data.template.Template
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import store.ProjectStore

/** The saved projects as the screens see them (a Koin single): the list, kept in step with the store. */
class ProjectRepository(private val store: ProjectStore) {

    private val list = MutableStateFlow<List<Template>?>(null)

    /** The projects, newest first; null until first loaded. */
    val projects: StateFlow<List<Template>?> get() = list

    suspend fun reload(): List<Template> {
        val loaded = withContext(Dispatchers.IO) { store.load() }
        list.value = loaded
        return loaded
    }

    suspend fun find(id: String): Template? = withContext(Dispatchers.IO) { store.load().find { it.id == id } }

    suspend fun save(template: Template) {
        withContext(Dispatchers.IO) { store.save(template) }
        reload()
    }

    /** Saves a copy of [template] under a new id; the copy is the newest project. */
    suspend fun duplicate(template: Template): Template {
        val copy = template.copy(id = template.id + "_" + UUID.randomUUID().toString().take(8))
        save(copy)
        return copy
    }

    suspend fun delete(templates: List<Template>) {
        withContext(Dispatchers.IO) { templates.forEach { store.delete(it.id) } }
        reload()
    }
}
