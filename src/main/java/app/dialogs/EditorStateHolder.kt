package app.dialogs

import androidx.lifecycle.ViewModel

/** Holds the editor dialogs' state (registered in Koin). */
class EditorStateHolder : ViewModel()
