/*
 * Replaces the removing-image state with the given data but keeps the previous label, or null when
 * there is none.
 */
package app.home

import kotlinx.coroutines.flow.update
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData

suspend fun ExportViewModel.updateLabel(it: RemovingImageData) {
        removingImageData.update { state ->
            it.copy(label = state?.label)
        }
    }
