package layer

import androidx.lifecycle.ViewModel

/** The layer editor activity's view model (registered in Koin). */
class LayerViewModel : ViewModel()
