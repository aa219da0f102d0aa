package fragmentcallback

import android.content.Intent
import android.view.View
import ixvelio.app.magiccut.screen.home.home.HomeTemplateFragment
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity

/** The cut-out card's click (kind 24): pick another photo to cut out (see ActivityResultHandler). */
class FragmentCallback(private val fragment: HomeTemplateFragment, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.pickerLauncher3.launch(Intent(fragment.requireContext(), ImagePickerActivity::class.java))
    }
}
