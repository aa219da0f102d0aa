/*
 * Drives the home cut-out flow through one launcher. A picked photo is relaunched into
 * RemovingBackgroundActivity, and that activity's result comes back to this same handler carrying
 * the cut-out.
 */
package handlers

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.home.updateLabel
import ixvelio.app.magiccut.screen.home.home.HomeTemplateFragment
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingBackgroundActivity
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData
import kotlinx.coroutines.launch

/** Results of HomeTemplateFragment.cutoutLauncher: a picked photo goes to background removal, whose cut-out (extra "data") replaces the shown one. */
class ActivityResultHandler(private val fragment: HomeTemplateFragment, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Cancelled results and results without an Intent stop here.
        val intent = result.data?.takeIf { result.resultCode == Activity.RESULT_OK } ?: return
        @Suppress("DEPRECATION")
        val cutout = intent.getParcelableExtra<RemovingImageData>("data")
        if (cutout != null) {
            // The update runs in the fragment's lifecycleScope, so it is cancelled if the fragment
            // is destroyed first.
            fragment.lifecycleScope.launch { fragment.viewModel.updateLabel(cutout) }
        } else if (intent.data != null) {
            fragment.cutoutLauncher.launch(Intent(fragment.requireContext(), RemovingBackgroundActivity::class.java).setData(intent.data))
        }
    }
}
