/*
 * Runs one background-removal editing session. setInput records the uris, load decodes them once
 * into cutoutState, and save renders the strokes onto the cut-out and publishes the new file in
 * result. Brush strokes live in the EditHistory stacks. Those stacks are handed into CutoutState,
 * so the pad's edits are what save renders. When cutoutSource is set, its bitmap, crop and
 * original win at save time, and its effect flow receives load errors.
 */
package removebackground

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import editor.CutoutState
import editor.EditorError
import effect.MenuUIEffect
import ixvelio.app.magiccut.screen.removebg.customview.BrushStroke
import ixvelio.app.magiccut.screen.removebg.customview.CutoutMask
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData
import java.io.File
import java.util.Stack
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import menu.CutoutLoadError
import menu.MenuViewModel

/** The brush modes, in the order of the editor's tabs. */
enum class BrushMode { ERASE, RESTORE }

/**
 * Starts in ERASE, the first tab, and not saving.
 */
data class RemoveBackgroundUiState(val mode: BrushMode = BrushMode.ERASE, val isSaving: Boolean = false)

/** The applied (undo) and undone (redo) strokes; the pad edits these same stacks. */
class EditHistory(val undoStack: Stack<BrushStroke> = Stack(), val redoStack: Stack<BrushStroke> = Stack())

/** The background-removal editor's session (= editor.ExportViewModel): its cut-out, brush history and save ([result]). */
class RemoveBackgroundViewModel(private val context: Context) : ViewModel() {
    /**
     * One history per view model, so the strokes survive configuration changes.
     */
    val history = EditHistory()
    val savedUndoStack: Stack<BrushStroke>? get() = history.undoStack
    val savedRedoStack: Stack<BrushStroke>? get() = history.redoStack
    val uiState = MutableStateFlow(RemoveBackgroundUiState())
    val effect = MutableStateFlow<MenuUIEffect>(MenuUIEffect.None)
    private val state = MutableStateFlow<CutoutState?>(null)
    /**
     * Observers see nothing until load succeeds, because the null start value is filtered out.
     */
    val cutoutState = state.filterNotNull()
    val result = MutableStateFlow<RemovingImageData?>(null)

    /** Where the painted cut-out and the crop come from. */
    var cutoutSource: MenuViewModel? = null
    private var input: RemovingImageData? = null
    private var originalUri: Uri? = null
    private var loadedCutout: Bitmap? = null

    /**
     * Must be called before load; load reads these once.
     */
    fun setInput(data: RemovingImageData, original: Uri?) {
        input = data
        originalUri = original
    }

    /** Reads the cut-out (and the original, scaled to it) once, into [cutoutState]. */
    suspend fun load() {
        // Only the first successful load counts; a later setInput does not reload.
        if (state.value != null) return
        val data = input ?: return run { effect.value = EditorError("No image") }
        try {
            state.value = withContext(Dispatchers.IO) {
                val cutout = CutoutFiles.decode(context, data.objecturi)
                // The original is scaled to the cut-out's exact size so both line up pixel for
                // pixel; a 2048x1536 original with a 1024x768 cut-out is shrunk to 1024x768.
                val original = originalUri?.let { Bitmap.createScaledBitmap(CutoutFiles.decode(context, it), cutout.width, cutout.height, true) }
                // The nanoTime name keeps working copies from different loads from overwriting
                // each other.
                val file = CutoutFiles.writePng(cutout, File(CutoutFiles.dir(context), "edit_${System.nanoTime()}.png"))
                loadedCutout = cutout
                // The same stack objects are passed on, so strokes pushed by the pad land in the
                // history that save reads.
                CutoutState(original ?: cutout, file.path, null, history.undoStack, history.redoStack)
            }
            effect.value = MenuUIEffect.None
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The cut-out's view model shows it, and its retry loads the input again.
            (cutoutSource?.effect ?: effect).value = CutoutLoadError(e.message)
        }
    }

    /** Saves the cut-out with the strokes applied (trimmed when the crop is on) as a PNG into [result]. */
    fun save() {
        // Ignores repeated taps while a save is running.
        if (uiState.value.isSaving) return
        // Prefers the MenuViewModel's current cut-out, which a refresh may have replaced, over the
        // one read in load.
        val source = cutoutSource?.cutoutImage?.value ?: loadedCutout ?: return run { effect.value = EditorError("Nothing to save") }
        val trim = cutoutSource?.cropRect?.value != null
        // The strokes are copied now, so strokes added during the save do not change this render.
        val strokes = history.undoStack.toList()
        Firebase.analytics.logEvent("EDIT_CUTOUT_CLICK_SAVE", Bundle())
        // Set before launching, so a second call straight after returns at the guard above.
        uiState.update { it.copy(isSaving = true) }
        viewModelScope.launch {
            try {
                val file = withContext(Dispatchers.IO) {
                    // Renders and writes on IO. The millisecond-stamped name keeps earlier saves.
                    CutoutFiles.writePng(CutoutMask.render(source, strokes, trim, cutoutSource?.originalImage?.value), File(CutoutFiles.dir(context), "cutout_${System.currentTimeMillis()}.png"))
                }
                effect.value = MenuUIEffect.None
                // The new file is published with the input's label and the original uri.
                result.value = RemovingImageData(Uri.fromFile(file), input?.label, originalUri)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                effect.value = EditorError(e.message)
            } finally {
                // Cleared after success, failure or cancellation, so saving is possible again.
                uiState.update { it.copy(isSaving = false) }
            }
        }
    }
}
