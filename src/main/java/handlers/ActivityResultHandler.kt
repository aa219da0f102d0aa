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

/**
 * Results of the cut-out template screen's launcher ([kind] 3): a new cut-out (extra "data") replaces
 * the shown one; a picked photo (result data uri) is sent to background removal first.
 */
class ActivityResultHandler(private val fragment: HomeTemplateFragment, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val intent = result.data ?: return
        @Suppress("DEPRECATION")
        val cutout = intent.getParcelableExtra<RemovingImageData>(RemovingBackgroundActivity.EXTRA_DATA)
        val picked = intent.data
        if (cutout != null) {
            fragment.lifecycleScope.launch { fragment.viewModel.updateLabel(cutout) }
        } else if (picked != null) {
            fragment.pickerLauncher3.launch(
                Intent(fragment.requireContext(), RemovingBackgroundActivity::class.java).setData(picked)
            )
        }
    }
}
