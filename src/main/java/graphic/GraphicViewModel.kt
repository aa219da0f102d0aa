package graphic

import androidx.lifecycle.ViewModel

/** The graphic layer menu's view model (registered in Koin). */
class GraphicViewModel : ViewModel()
