/*
 * Opens the right screen for the home cut-out card through fragment.cutoutLauncher, so the result
 * returns to ActivityResultHandler; the kind field is not read.
 */
package fragmentcallback

import android.content.Intent
import android.view.View
import ixvelio.app.magiccut.screen.home.home.HomeTemplateFragment
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData
import ixvelio.app.magiccut.screen.removebg.editor.RemoveBackgroundEditorActivity

/** The cut-out card's click (kind 24): edit the cut-out, or pick a photo when there is none (see ActivityResultHandler). */
class FragmentCallback(private val fragment: HomeTemplateFragment, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val context = fragment.requireContext()
        // Null means there is no cut-out yet, so the picker opens; otherwise the editor gets the
        // cut-out and its original.
        val cutout = fragment.viewModel.removingImageData.value as RemovingImageData?
        fragment.cutoutLauncher.launch(
            if (cutout != null) RemoveBackgroundEditorActivity.newIntent(context, cutout, cutout.original)
            else Intent(context, ImagePickerActivity::class.java)
        )
    }
}
