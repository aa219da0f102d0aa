package picker

import androidx.lifecycle.ViewModel

/** Registered with Koin (ViewModelFactory 2); no screen reads state from it. */
class ProjectsViewModel : ViewModel()
