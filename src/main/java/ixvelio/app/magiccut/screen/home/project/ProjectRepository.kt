package ixvelio.app.magiccut.screen.home.project

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.home.BaseViewModel
import app.home.ScreenEvent
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import states.StateBase

/**
 * The view model of the saved projects (the projects screen, and the main screen's project hints): the list,
 * its loading state and load errors, and open / duplicate / delete.
 */
class ProjectRepository(
    private val context: Context,
    private val repository: repository.ProjectRepository,
) : BaseViewModel() {

    val templateList: Flow<List<Template>?> get() = repository.projects

    /** [ProjectEmptyState] while there is no project, else null. */
    val emptyState: Flow<StateBase?> = repository.projects.map { if (it?.isEmpty() == true) ProjectEmptyState.INSTANCE else null }

    /** Set when the screen's selection must be dropped (select mode left, view gone). */
    val shouldClearSelection = MutableStateFlow(false)

    private val loading = MutableStateFlow(false)
    val isFetchLoading: StateFlow<Boolean> get() = loading

    private val fetchErrors = MutableSharedFlow<Throwable>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val fetchErrorEvent: SharedFlow<Throwable> get() = fetchErrors

    fun refresh() {
        viewModelScope.launch { loadProjects(true) }
    }

    /** Loads the projects from the store; shows the loading state unless [showLoading] is false. */
    suspend fun loadProjects(showLoading: Boolean?) {
        if (showLoading != false) loading.value = true
        try {
            repository.reload()
        } catch (e: Exception) {
            fetchErrors.tryEmit(e)
        } finally {
            loading.value = false
        }
    }

    /** Opens the project in the layer editor, as last saved. */
    suspend fun openTemplate(template: Template) {
        val project = try {
            repository.find(template.id) ?: template
        } catch (e: Exception) {
            template
        }
        sendEvent(ScreenEvent.StartActivity(LayerEditorActivity.start(context, project)))
    }

    suspend fun duplicateTemplate(template: Template) {
        repository.duplicate(template)
    }

    suspend fun deleteTemplates(templates: List<Template>) {
        repository.delete(templates)
    }
}
