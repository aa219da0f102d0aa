package viewmodel

import android.net.Uri
import app.home.BaseViewModel
import ixvelio.app.magiccut.data.HomeTemplateCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The activity-wide view model of the main screen: an image handed to the app and the request to pick one.
 * The home view model (app.home.ExportViewModel) extends it with the template categories.
 */
open class HomeViewModel : BaseViewModel() {

    /** The template categories of the screen; null until loaded. */
    open val items: Flow<List<HomeTemplateCategory>?> = MutableStateFlow(null)

    /** True when the user should be asked to allow reading photos. */
    val shouldPickImage = MutableStateFlow(false)

    /** An image shared into the app or given by a deep link, to open in the picker. */
    val incomingImageUri = MutableStateFlow<Uri?>(null)

    /** Loads the items again; the activity-wide model has none to load (ExportViewModel loads its categories). */
    open fun refresh() = Unit
}
