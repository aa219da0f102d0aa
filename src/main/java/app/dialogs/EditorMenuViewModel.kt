package app.dialogs

import androidx.lifecycle.ViewModel

/** The editor menu dialogs' view model (registered in Koin). */
class EditorMenuViewModel : ViewModel()
