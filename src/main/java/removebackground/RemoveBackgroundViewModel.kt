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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import menu.MenuViewModel

/** What the brush does; the order is the order of the editor's tabs. */
enum class BrushMode { ERASE, RESTORE }

data class RemoveBackgroundUiState(
    val mode: BrushMode = BrushMode.ERASE,
    val isLoaded: Boolean = false,
    val isSaving: Boolean = false
)

/** The applied strokes (undo) and the undone ones (redo); the pad edits these same stacks. */
class EditHistory {
    val undoStack = Stack<BrushStroke>()
    val redoStack = Stack<BrushStroke>()
}

/**
 * The background-removal editor's session (= editor.ExportViewModel): the cut-out to edit, the
 * brush history, and saving the edited cut-out as a PNG ([result]).
 */
class RemoveBackgroundViewModel(private val context: Context) : ViewModel() {

    val history = EditHistory()
    val savedUndoStack: Stack<BrushStroke>? get() = history.undoStack
    val savedRedoStack: Stack<BrushStroke>? get() = history.redoStack

    private val _uiState = MutableStateFlow(RemoveBackgroundUiState())
    val uiState: StateFlow<RemoveBackgroundUiState> = _uiState
    private val _effect = MutableStateFlow<MenuUIEffect>(MenuUIEffect.None)
    val effect: StateFlow<MenuUIEffect> = _effect
    private val _cutoutState = MutableStateFlow<CutoutState?>(null)
    val cutoutState: Flow<CutoutState> = _cutoutState.filterNotNull()
    private val _result = MutableStateFlow<RemovingImageData?>(null)

    /** The edited cut-out once saved. */
    val result: StateFlow<RemovingImageData?> = _result

    /** Where the painted cut-out and the crop come from (the editor's cut-out view model). */
    var cutoutSource: MenuViewModel? = null

    private var input: RemovingImageData? = null
    private var originalUri: Uri? = null
    private var loadedCutout: Bitmap? = null

    /** The cut-out to edit and, when known, the photo it was cut from. */
    fun setInput(data: RemovingImageData, original: Uri?) {
        input = data
        originalUri = original
    }

    /** Reads the cut-out (and the original) once and publishes them as [cutoutState]. */
    suspend fun load() {
        if (_cutoutState.value != null) return
        val data = input ?: run {
            _effect.value = EditorError("No image to edit")
            return
        }
        try {
            val state = withContext(Dispatchers.IO) {
                val cutout = CutoutFiles.decode(context, data.objecturi)
                val original = originalUri?.let { CutoutFiles.decode(context, it) }
                    ?.let { if (it.width == cutout.width && it.height == cutout.height) it else Bitmap.createScaledBitmap(it, cutout.width, cutout.height, true) }
                val file = File(CutoutFiles.dir(context), "edit_${System.nanoTime()}.png")
                CutoutFiles.writePng(cutout, file)
                loadedCutout = cutout
                CutoutState(original ?: cutout, file.path, null, history.undoStack, history.redoStack)
            }
            _cutoutState.value = state
            _uiState.update { it.copy(isLoaded = true) }
            _effect.value = MenuUIEffect.None
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            _effect.value = EditorError(e.message)
        }
    }

    /** Saves the cut-out with the strokes applied (trimmed when the crop is on) and sets [result]. */
    fun save() {
        if (_uiState.value.isSaving) return
        val source = cutoutSource?.cutoutImage?.value ?: loadedCutout
        if (source == null) {
            _effect.value = EditorError("Nothing to save")
            return
        }
        val trim = cutoutSource?.cropRect?.value != null
        val strokes = history.undoStack.toList()
        Firebase.analytics.logEvent("EDIT_CUTOUT_CLICK_SAVE", Bundle())
        _uiState.update { it.copy(isSaving = true) }
        viewModelScope.launch {
            try {
                val file = withContext(Dispatchers.IO) {
                    val out = File(CutoutFiles.dir(context), "cutout_edited_${System.currentTimeMillis()}.png")
                    CutoutFiles.writePng(CutoutMask.render(source, strokes, trim), out)
                }
                _effect.value = MenuUIEffect.None
                _result.value = RemovingImageData(objecturi = Uri.fromFile(file), label = input?.label)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _effect.value = EditorError(e.message)
            } finally {
                _uiState.update { it.copy(isSaving = false) }
            }
        }
    }
}
