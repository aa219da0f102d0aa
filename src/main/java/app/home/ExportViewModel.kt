package app.home

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.error.LoadError
import app.network.ApiError
import app.util.isNetworkAvailable
import context.ContextService
import ixvelio.app.magiccut.data.HomeTemplateCategory
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import repository.RemoteRepository
import timber.log.Timber
import viewmodel.HomeViewModel

/**
 * The home screens' view model (shared by the activity's home, cut-out templates and category
 * screens): the categories, loaded page by page, and the picked cut-out.
 */
class ExportViewModel(
    val repository: RemoteRepository,
    val contextHolder: ContextService,
) : HomeViewModel() {

    /** The loaded categories, in page order. */
    val categories = MutableStateFlow<List<HomeTemplateCategory>>(emptyList())

    /** The page the next load asks for: "" = the first, null = none left (or a load is running). */
    var nextPage: String? = ""

    /** The last cut-out made from a picked photo. */
    val removingImageData = MutableStateFlow<RemovingImageData?>(null)

    /** The file the camera writes the photo into. */
    var cameraFile: File? = null

    /** An image handed to the home screen to cut out (the picker opens with it). */
    val pendingCutoutUri = MutableStateFlow<Uri?>(null)

    /** True asks the home screen to open the image picker. */
    val premiumState = MutableStateFlow(false)

    private val loading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> get() = loading

    private var loadJob: Job? = null
    private var loadAgain = false
    private var lastLoadFailed = false

    /** The categories; a screen that starts observing an empty list starts the first load. */
    override val items: Flow<List<HomeTemplateCategory>?>
        get() = categories.onSubscription { if (categories.value.isEmpty()) refresh() }

    /**
     * Loads the next page, if any is left. A call while a page loads runs once that load ends; a
     * retry after a failure or while offline waits [RETRY_DELAY_MS] first.
     */
    override fun refresh() {
        if (loadJob?.isActive == true) {
            loadAgain = true
            return
        }
        if (nextPage == null && categories.value.isNotEmpty()) return
        val wait = lastLoadFailed || !contextHolder.context.isNetworkAvailable()
        val job = viewModelScope.launch {
            if (wait) delay(RETRY_DELAY_MS)
            lastLoadFailed = false
            loadCategories()
        }
        loadJob = job
        job.invokeOnCompletion {
            if (loadAgain) {
                loadAgain = false
                refresh()
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    fun handleFailure(error: ApiError) {
        Timber.w("Loading categories failed: %d %s", error.code, error.message)
        lastLoadFailed = true
        emitError(LoadError(error.message))
    }

    fun onLoadFinished() {
        setLoading(false)
    }

    companion object {
        const val RETRY_DELAY_MS = 3_000L
    }
}
