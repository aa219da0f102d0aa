/*
 * Maps an integer index, fixed at construction, to one view model class and obtains that view
 * model for the host activity through Koin. The object also serves as a zero-argument function:
 * invoke delegates to createViewModel, so it can be passed wherever a lazy supplier is expected.
 * Each branch passes the activity's view model store, its default creation extras and its Koin
 * scope. The instance is therefore held by the activity's store, and its dependencies come from
 * the activity's scope.
 */
package viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import ixvelio.app.magiccut.screen.home.project.ProjectRepository
import ixvelio.app.magiccut.screen.picker.PickerScreenViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Resolves, through the activity's Koin scope, the view model selected by [index].
 */
class ViewModelFactory(@JvmField val activity: ComponentActivity, @JvmField val index: Int) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {

    /**
     * Indexes 0 through 11 have explicit branches, and any other value, negative ones included,
     * falls to the else branch. No explicit key is given, so asking again for a class already
     * created in this store yields the stored instance rather than a new one.
     */
    fun createViewModel(): ViewModel {
        return when (index) {
            // Index 0 and index 10 name the same class, so with the same store both resolve to one
            // shared instance.
            0 -> resolveViewModel(HomeViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            1 -> resolveViewModel(editor.EditorViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            2 -> resolveViewModel(picker.ProjectsViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            3 -> resolveViewModel(ixvelio.app.magiccut.screen.picker.PickerViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            4 -> resolveViewModel(billing.BillingViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            5 -> resolveViewModel(app.home.ExportViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            6 -> resolveViewModel(ProjectRepository::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            7 -> resolveViewModel(PickerScreenViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            8 -> resolveViewModel(consent.ConsentViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            9 -> resolveViewModel(menu.MenuViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            10 -> resolveViewModel(HomeViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            11 -> resolveViewModel(removebackground.RemoveBackgroundViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            else -> resolveViewModel(layer.LayerViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
        }
    }

    /**
     * The result is typed as Any? to fit Function0, but it is always the view model chosen by
     * index.
     */
    override fun invoke(): Any? = createViewModel()
}
