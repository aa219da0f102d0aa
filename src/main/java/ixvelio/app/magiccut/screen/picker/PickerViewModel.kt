/*
 * Holds the image picker's candidate uri, which is null until one is set.
 */
package ixvelio.app.magiccut.screen.picker

import android.net.Uri
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class PickerViewModel : ViewModel() {
    val selectedUri = MutableStateFlow<Uri?>(null)
}
