package feature

import androidx.lifecycle.ViewModel

/** The feature screen's view model (registered in Koin). */
class FeatureViewModel : ViewModel()
