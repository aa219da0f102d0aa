/*
 * State the home screen shares; every flow starts at null or false until other code sets it.
 */
package viewmodel

import android.net.Uri
import app.home.BaseViewModel
import ixvelio.app.magiccut.data.HomeTemplateCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The main screen's shared view model (an image handed in, the pick request); ExportViewModel adds the categories. */
open class HomeViewModel : BaseViewModel() {
    /**
     * Null here; subclasses that override it supply their own flow of categories.
     */
    open val items: Flow<List<HomeTemplateCategory>?> = MutableStateFlow(null)

    val shouldPickImage = MutableStateFlow(false)

    /**
     * Null until an image Uri is handed in.
     */
    val incomingImageUri = MutableStateFlow<Uri?>(null)

    /** Nothing to load here; ExportViewModel loads its categories. */
    open fun refresh() = Unit
}
