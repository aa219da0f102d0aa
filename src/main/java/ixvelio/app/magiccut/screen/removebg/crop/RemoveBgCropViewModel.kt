package ixvelio.app.magiccut.screen.removebg.crop

import androidx.lifecycle.ViewModel

/** The crop screen's view model; registered in Koin, no screen reads state from it. */
class RemoveBgCropViewModel : ViewModel()
