/*
 * A view model with no state or behaviour of its own.
 */
package ixvelio.app.magiccut.screen.picker

import androidx.lifecycle.ViewModel

class PickerScreenViewModel : ViewModel()
