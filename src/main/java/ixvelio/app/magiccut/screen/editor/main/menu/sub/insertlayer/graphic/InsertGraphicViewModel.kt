package ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.graphic

import androidx.lifecycle.ViewModel

/** The insert-graphic layer menu's view model (registered in Koin). */
class InsertGraphicViewModel : ViewModel()
