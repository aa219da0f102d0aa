package ixvelio.app.magiccut.screen.picker

import android.net.Uri
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The image picker's choice, kept across re-creation. */
class PickerViewModel : ViewModel() {
    val selectedUri = MutableStateFlow<Uri?>(null)

    /** Whether the gallery was opened already (it opens by itself once when nothing was handed in). */
    var galleryOpened = false
}
