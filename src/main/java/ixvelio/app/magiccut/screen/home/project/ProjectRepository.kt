/*
 * Exposes the saved projects from repository.ProjectRepository as flows, and wraps its reload,
 * find, duplicate and delete calls for the projects screen. Reloads report progress through
 * isFetchLoading and failures through fetchErrorEvent. Opening a project is sent as a ScreenEvent
 * for the screen to start the layer editor.
 */
package ixvelio.app.magiccut.screen.home.project

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.home.BaseViewModel
import app.home.ScreenEvent
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import states.StateBase

/** The saved projects' view model (projects screen and the main screen's hints). */
class ProjectRepository(private val context: Context, private val repository: repository.ProjectRepository) : BaseViewModel() {

    val templateList: Flow<List<Template>?> get() = repository.projects

    /**
     * Emits ProjectEmptyState.INSTANCE only for a loaded, empty list. It emits null while the list
     * is still null or holds projects.
     */
    val emptyState: Flow<StateBase?> = repository.projects.map { if (it?.isEmpty() == true) ProjectEmptyState.INSTANCE else null }

    val shouldClearSelection = MutableStateFlow(false)

    val isFetchLoading = MutableStateFlow(false)

    /**
     * tryEmit never suspends the loader. With no collector at that moment, the error is not kept
     * for later.
     */
    val fetchErrorEvent = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)

    fun refresh() {
        viewModelScope.launch { loadProjects(true) }
    }

    suspend fun loadProjects(showLoading: Boolean?) {
        // Only an explicit false skips the spinner; null shows it just like true. The finally
        // block clears the flag on success and on failure alike.
        if (showLoading != false) isFetchLoading.value = true
        try {
            repository.reload()
        } catch (e: Exception) {
            fetchErrorEvent.tryEmit(e)
        } finally {
            isFetchLoading.value = false
        }
    }

    /** Opens the project, as last saved, in the layer editor. */
    suspend fun openTemplate(template: Template) {
        // Falls back to the template as passed when find throws or returns null.
        val project = runCatching { repository.find(template.id) }.getOrNull() ?: template
        sendEvent(ScreenEvent.StartActivity(LayerEditorActivity.start(context, project)))
    }

    suspend fun duplicateTemplate(template: Template) = repository.duplicate(template)

    suspend fun deleteTemplates(templates: List<Template>) = repository.delete(templates)
}
