package editor

import androidx.lifecycle.ViewModel

/** The editor activity's view model (registered in Koin). */
class EditorViewModel : ViewModel()
