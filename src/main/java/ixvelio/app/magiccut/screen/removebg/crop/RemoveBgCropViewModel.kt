package ixvelio.app.magiccut.screen.removebg.crop

import androidx.lifecycle.ViewModel

/** Registered in Koin only. */
class RemoveBgCropViewModel : ViewModel()
