package menu

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import effect.MenuUIEffect
import ixvelio.app.magiccut.screen.removebg.customview.CutoutMask
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import removal.BackgroundRemovalService
import removebackground.CutoutFiles

/**
 * The cut-out the editor paints on: read from its file, or made from the original by the
 * background-removal service (refresh makes it again). The crop rectangle, when on, trims the
 * saved result to the cut-out's visible pixels.
 */
class MenuViewModel : ViewModel() {

    private val _originalImage = MutableStateFlow<Bitmap?>(null)
    val originalImage: StateFlow<Bitmap?> = _originalImage
    private val _cutoutImage = MutableStateFlow<Bitmap?>(null)
    val cutoutImage: StateFlow<Bitmap?> = _cutoutImage
    private val _cropRect = MutableStateFlow<Rect?>(null)
    val cropRect: StateFlow<Rect?> = _cropRect
    private val _effect = MutableStateFlow<MenuUIEffect>(MenuUIEffect.None)
    val effect: StateFlow<MenuUIEffect> = _effect

    private var image: Bitmap? = null
    private var path: String? = null
    private var job: Job? = null

    /**
     * Shows the cut-out at [path] for the original [image], with [bounds] as the crop. When
     * [refresh] is set or the file is missing, the cut-out is made again from [image] and saved at
     * [path]. The same image and path again (a recreated view) keeps what is loaded.
     */
    fun loadCutout(image: Bitmap?, path: String, bounds: Rect?, refresh: Boolean) {
        if (!refresh && image === this.image && path == this.path && _cutoutImage.value != null) return
        this.image = image
        this.path = path
        _originalImage.value = image
        _cropRect.value = bounds
        job?.cancel()
        job = viewModelScope.launch {
            try {
                val cutout = withContext(Dispatchers.IO) {
                    val file = File(path)
                    if (!refresh && file.exists()) {
                        CutoutFiles.decodeFile(path)
                    } else {
                        val source = image ?: throw IllegalStateException("No image to cut out")
                        BackgroundRemovalService.removeBackground(source).also { CutoutFiles.writePng(it, file) }
                    }
                }
                _cutoutImage.value = cutout
                _effect.value = MenuUIEffect.None
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _effect.value = CutoutLoadError(e.message)
            }
        }
    }

    /** Loads the last cut-out again after an error. */
    fun retry() {
        val p = path ?: return
        _cutoutImage.value = null
        loadCutout(image, p, _cropRect.value, false)
    }

    /** Makes the cut-out again from the original image. */
    fun refresh() {
        val p = path ?: return
        loadCutout(image, p, _cropRect.value, true)
    }

    /** Turns the crop to the cut-out's visible pixels on or off. */
    fun toggleCropRect() {
        val cutout = _cutoutImage.value ?: return
        _cropRect.value = if (_cropRect.value == null) CutoutMask.contentBounds(cutout) else null
    }
}
