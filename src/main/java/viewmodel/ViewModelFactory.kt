package viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import ixvelio.app.magiccut.screen.home.project.ProjectRepository
import ixvelio.app.magiccut.screen.picker.PickerScreenViewModel
import xl.getKoinScope

/**
 * Resolves, through the activity's Koin scope, the view model selected by [index].
 */
class ViewModelFactory(@JvmField val activity: ComponentActivity, @JvmField val index: Int) : kotlin.jvm.internal.Lambda<Any?>(0), yh.Function0<Any?> {

    fun createViewModel(): ViewModel {
        // Each index maps to one fixed class, so renumbering these branches changes what every
        // caller built with that index gets. Any index not listed, including a negative one, falls
        // through to LayerViewModel and never fails.
        return when (index) {
            // Every branch passes the same activity store, creation extras and Koin scope; only
            // the requested class differs between branches.
            0 -> kotlin.jvm.internal.l_2.R(MainViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            1 -> kotlin.jvm.internal.l_2.R(editor.EditorViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            2 -> kotlin.jvm.internal.l_2.R(projects.ProjectsViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            3 -> kotlin.jvm.internal.l_2.R(projects.PickerViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            4 -> kotlin.jvm.internal.l_2.R(billing.BillingViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            5 -> kotlin.jvm.internal.l_2.R(app.home.ExportViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            6 -> kotlin.jvm.internal.l_2.R(ProjectRepository::class, activity.viewModelStore, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            7 -> kotlin.jvm.internal.l_2.R(PickerScreenViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            8 -> kotlin.jvm.internal.l_2.R(consent.ConsentViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            9 -> kotlin.jvm.internal.l_2.R(menu.MenuViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            10 -> kotlin.jvm.internal.l_2.R(home.HomeViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            11 -> kotlin.jvm.internal.l_2.R(removebackground.RemoveBackgroundViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            else -> kotlin.jvm.internal.l_2.R(layer.LayerViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
        }
    }

    /**
     * This lets the factory stand in as a zero-argument function. The class keeps no result of its
     * own, so each call goes through resolution again.
     */
    override fun invoke(): Any? = createViewModel()
}
