/*
 * Handles three activity results, chosen by kind: 0 for a camera capture, 1 for a gallery pick and
 * any other for a background-removal result. The first two pass an image Uri to
 * HomeFragment.launchRemoveBackground. The last merges the cutout into fragment.selectedTemplate
 * and opens it. With no template chosen, it publishes the cutout to removingImageData and
 * navigates to the home template screen.
 */
package app.home

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.cutout.templateElementsWithCutout
import kotlinx.coroutines.flow.update
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.home.home.HomeFragment
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData

class HomeActivityResultListener(
    private val fragment: HomeFragment,
    private val kind: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) = handleResult(result)

    fun handleResult(result: ActivityResult) {
        when (kind) {
            // The camera returns no Uri, so only the result code is checked. The photo sits in
            // cameraFile, which is set before launch.
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.viewModel.cameraFile?.let {
                        HomeFragment.launchRemoveBackground(fragment, Uri.fromFile(it))
                    }
                }
            }

            // There is no result code check: a missing Uri counts as a cancel and drops the
            // template chosen before picking.
            1 -> {
                val data = result.data
                val uri = data?.data
                if (uri != null) {
                    HomeFragment.launchRemoveBackground(fragment, uri)
                } else {
                    fragment.selectedTemplate = null
                }
            }

            else -> {
                if (result.data != null) {
                    val removingImageData =
                        result.data?.getParcelableExtra<RemovingImageData>("data")

                    if (removingImageData != null) {
                        fragment.selectedTemplate?.let { template ->
                            val temp = templateElementsWithCutout(
                                removingImageData,
                                template,
                            )
                            val newTemplate = fragment.selectedTemplate?.copy(elements = temp)
                            // The !! relies on selectedTemplate having been non-null on entering
                            // this let.
                            fragment.openTemplate(newTemplate!!)
                        } ?: run {
                            // Update removingImageData to made it auto trigger for observers of removingImageData
                            fragment.viewModel.removingImageData.update {
                                removingImageData
                            }

                            // HomeTemplateFragment will observe removingImageData to apply it.
                            fragment.navController.navigate(R.id.action_homeFragment_to_homeTemplate, null)
                        }
                        // Cleared on both paths, so the next result without a new selection
                        // navigates instead.
                        fragment.selectedTemplate = null
                    }
                }
            }
        }
    }
}
