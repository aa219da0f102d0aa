/*
 * An empty view model with no state of its own.
 */
package picker

import androidx.lifecycle.ViewModel

class ProjectsViewModel : ViewModel()
