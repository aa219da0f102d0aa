package export

import androidx.lifecycle.ViewModel

/** The export screen's view model (registered in Koin). */
class QuaternaryExportViewModel : ViewModel()
