package homescreen

import androidx.lifecycle.ViewModel

/** The secondary home screen's view model (registered in Koin). */
class SecondaryHomeViewModel : ViewModel()
