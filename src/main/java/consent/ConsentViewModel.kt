package consent

import androidx.lifecycle.ViewModel

/** The consent screen's view model (registered in Koin; the screen holds no state in it yet). */
class ConsentViewModel : ViewModel()
