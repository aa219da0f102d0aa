package ixvelio.app.magiccut.screen.picker

import androidx.lifecycle.ViewModel

/** Registered with Koin for the picker screens; it holds no state of its own. */
class PickerScreenViewModel : ViewModel()
