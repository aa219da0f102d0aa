/*
 * Loads template categories page by page with at most one load running. A screen that subscribes
 * while the list is empty starts refresh; a refresh during a running load sets a flag that replays
 * it when the job completes; and the next load waits RETRY_DELAY_MS when handleFailure flagged the
 * last one or the device is offline.
 */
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
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import repository.RemoteRepository
import timber.log.Timber
import viewmodel.HomeViewModel

/** The home screens' shared view model: categories loaded page by page, and the picked cut-out. */
class ExportViewModel(val repository: RemoteRepository, val contextHolder: ContextService) : HomeViewModel() {

    val categories = MutableStateFlow<List<HomeTemplateCategory>>(emptyList())

    /** The next page to load: "" = the first, null = none left (or one is loading). */
    var nextPage: String? = ""
    val removingImageData = MutableStateFlow<RemovingImageData?>(null)
    var cameraFile: File? = null

    /** An image handed to the home screen to cut out. */
    val pendingCutoutUri = MutableStateFlow<Uri?>(null)

    /** True asks the home screen to open the image picker. */
    val premiumState = MutableStateFlow(false)
    val isLoading = MutableStateFlow(false)
    private var loadJob: Job? = null
    private var loadAgain = false
    private var lastLoadFailed = false

    /** A screen that starts observing an empty list starts the first load. */
    override val items: Flow<List<HomeTemplateCategory>?>
        get() = categories.onSubscription { if (categories.value.isEmpty()) refresh() }

    /** Loads the next page; a call during a load runs after it; a retry after a failure or offline waits first. */
    override fun refresh() {
        if (loadJob?.isActive == true) {
            loadAgain = true
            return
        }
        // Stops once a null next page follows loaded categories; with an empty list a load still
        // runs even if nextPage is null.
        if (nextPage == null && categories.value.isNotEmpty()) return
        // Decided before launching, so connectivity is read at call time, not after the delay.
        val wait = lastLoadFailed || !contextHolder.context.isNetworkAvailable()
        loadJob = viewModelScope.launch {
            if (wait) delay(RETRY_DELAY_MS)
            // Cleared before loading, so only a failure in this load makes the next one wait.
            lastLoadFailed = false
            loadCategories()
        }.apply {
            // Runs on completion and on cancellation alike, so a queued refresh is not lost if
            // this job ends early.
            invokeOnCompletion {
                if (loadAgain) {
                    loadAgain = false
                    refresh()
                }
            }
        }
    }

    fun setLoading(loading: Boolean) {
        isLoading.value = loading
    }

    fun handleFailure(error: ApiError) {
        Timber.w("Loading categories failed: %d %s", error.code, error.message)
        lastLoadFailed = true
        emitError(LoadError(error.message))
    }

    fun onLoadFinished() = setLoading(false)

    companion object {
        const val RETRY_DELAY_MS = 3_000L
    }
}
