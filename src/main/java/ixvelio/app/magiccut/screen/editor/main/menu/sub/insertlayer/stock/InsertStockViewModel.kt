package ixvelio.app.magiccut.screen.editor.main.menu.sub.insertlayer.stock

import androidx.lifecycle.ViewModel

/** The insert-stock-image layer menu's view model (registered in Koin). */
class InsertStockViewModel : ViewModel()
