package stock

import androidx.lifecycle.ViewModel

/** The stock-image menu's view model (registered in Koin). */
class StockMenuViewModel : ViewModel()
