/*
 * Holds the editor's original image, its cut-out, the optional crop and the last error as state
 * flows for the screen to observe. loadCutout is the single loading path. It records the inputs,
 * then on IO either decodes the saved cut-out file or removes the background from the original and
 * writes the PNG. It publishes the bitmap, or a CutoutLoadError if that fails. retry, refresh and
 * toggleCropRect reuse the recorded image, path and crop, so loadCutout must have run before they
 * do anything.
 */
package menu

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import effect.MenuUIEffect
import ixvelio.app.magiccut.screen.removebg.customview.CutoutMask
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import removal.BackgroundRemovalService
import removebackground.CutoutFiles

/** The cut-out the editor paints on: read from its file, or made again from the original (refresh). The crop trims the saved result. */
class MenuViewModel : ViewModel() {
    val originalImage = MutableStateFlow<Bitmap?>(null)
    val cutoutImage = MutableStateFlow<Bitmap?>(null)
    val cropRect = MutableStateFlow<Rect?>(null)
    val effect = MutableStateFlow<MenuUIEffect>(MenuUIEffect.None)

    private var image: Bitmap? = null
    private var path: String? = null
    private var job: Job? = null
    /** Loads the editor's input again when it failed before a cut-out was shown (set by the editor's host). */
    var reload: (() -> Unit)? = null

    /** Shows the cut-out at [path] for [image]; with [refresh] or no file it is made again from [image] and saved there. */
    fun loadCutout(image: Bitmap?, path: String, bounds: Rect?, refresh: Boolean) {
        // The same bitmap instance (===) with the same path and a cut-out already shown means
        // nothing changed, so no reload happens; refresh always goes through.
        if (!refresh && image === this.image && path == this.path && cutoutImage.value != null) return
        this.image = image
        this.path = path
        originalImage.value = image
        cropRect.value = bounds
        // Cancelling the earlier load stops a slower, older job from overwriting cutoutImage after
        // this one.
        job?.cancel()
        job = viewModelScope.launch {
            try {
                cutoutImage.value = withContext(Dispatchers.IO) {
                    val file = File(path)
                    // A null context is enough here because a file uri is read through
                    // FileInputStream.
                    if (!refresh && file.exists()) return@withContext CutoutFiles.decode(null, Uri.fromFile(file))
                    val source = image ?: throw IllegalStateException("No image to cut out")
                    // Writing the new cut-out to path means the next load without refresh decodes
                    // it instead of removing the background again.
                    BackgroundRemovalService.removeBackground(source).also { CutoutFiles.writePng(it, file) }
                }
                effect.value = MenuUIEffect.None
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so a superseded load ends quietly instead of showing
                // an error.
                throw e
            } catch (e: Exception) {
                // Any other failure, including a missing image, leaves cutoutImage as it was and
                // shows the error.
                effect.value = CutoutLoadError(e.message)
            }
        }
    }

    fun retry() {
        cutoutImage.value = null
        // Clearing cutoutImage first defeats the early return in loadCutout, so the same inputs
        // load again. With no path recorded nothing was ever loaded, so the host's reload runs
        // instead.
        loadCutout(image, path ?: return run { reload?.invoke() }, cropRect.value, false)
    }

    fun refresh() {
        // Does nothing until a path is recorded. With a path it makes the cut-out again and
        // overwrites its file.
        loadCutout(image, path ?: return, cropRect.value, true)
    }

    fun toggleCropRect() {
        val cutout = cutoutImage.value ?: return
        // Toggles between off (null) and the bounds of the cut-out's content, as worked out by
        // CutoutMask.
        cropRect.value = if (cropRect.value == null) CutoutMask.contentBounds(cutout) else null
    }
}
