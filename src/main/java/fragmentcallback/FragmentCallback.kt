package fragmentcallback

import android.content.Intent
import android.view.View
import ixvelio.app.magiccut.screen.home.home.HomeTemplateFragment
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingBackgroundActivity

/**
 * The cut-out card's click on the cut-out template screen ([kind] 24): pick another photo, which is
 * then cut out (see handlers.ActivityResultHandler).
 */
class FragmentCallback(private val fragment: HomeTemplateFragment, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.pickerLauncher3.launch(Intent(fragment.requireContext(), ImagePickerActivity::class.java))
    }
}
