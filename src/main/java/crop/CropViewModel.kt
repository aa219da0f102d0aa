package crop

import androidx.lifecycle.ViewModel

/** The crop screen's view model (registered in Koin). */
class CropViewModel : ViewModel()
