/*
 * Runs home-screen actions chosen by kind. Kind 0 hands a pending cutout Uri to the image picker,
 * and kind 1 opens ImagePickerActivity when given true. Other kinds treat the value as a clicked
 * View and branch again in onViewClicked: 2 for the photo-library and take-photo buttons, 3 for
 * add-photo, and anything else just hides the tutorial. The camera path stores its temp file in
 * viewModel.cameraFile, which HomeActivityResultListener kind 0 reads after capture.
 */
package app.home

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import app.callback.UriCallback
import app.util.toUri
import app.wrapper.CallbackWrapper
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.update
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.home.home.HomeFragment
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity
import ixvelio.app.magiccut.screen.picker.ImagePickerLauncher
import timber.log.Timber

class HomeClickHandler(
    private val fragment: HomeFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * The value's type must match kind: Uri? for 0, Boolean for 1 and View otherwise; a mismatch
     * throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                (value as Uri?)?.let {
                    val callback = UriCallback(17, fragment, it)
                    (fragment.imagePicker.value as ImagePickerLauncher).pick(CallbackWrapper(3, callback))
                    fragment.viewModel.pendingCutoutUri.update { null }
                }
            }

            1 -> {
                // On false nothing happens and premiumState keeps its value.
                if (value as Boolean) {
                    val intent = Intent(fragment.requireContext(), ImagePickerActivity::class.java)
                    fragment.pickerActivityLauncher.launch(intent)
                    fragment.viewModel.premiumState.update { false }
                }
            }

            else -> (value as View).onViewClicked()
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun View.onViewClicked() {
        when (kind) {
            2 -> {
                // Under kind 2, a view with any other id does nothing.
                when (id) {
                    R.id.iv_photo -> {
                        Firebase.analytics.logEvent("HOMEPAGE_CLICK_PHOTO_LIBRARY", Bundle())
                        HomeFragment.requestImagePick(fragment)
                    }

                    R.id.iv_take_photo -> {
                        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // Ensure that there's a camera activity to handle the intent
                        if (takePictureIntent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                            // Create the File where the photo should go
                            var photoFile: File? = null
                            try {
                                val viewModel = fragment.viewModel
                                // Gets a unique name in the app's external pictures folder; with a
                                // null suffix the name ends in .tmp.
                                val file = File.createTempFile(
                                    "snap_edit_camera",
                                    null,
                                    viewModel.contextHolder.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                )
                                // Stored before launch so the result handler can find the photo.
                                viewModel.cameraFile = file
                                photoFile = file
                            } catch (ex: IOException) {
                                Timber.tag("LogService")
                                Timber.e(ex, "Unable to create camera temp file")
                            }
                            // Continue only if the File was successfully created
                            if (photoFile != null) {
                                val imageUri = toUri(fragment.requireActivity(), photoFile)
                                // EXTRA_OUTPUT makes the camera app write the image to this Uri
                                // instead of returning a thumbnail.
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                                fragment.imagePickerLauncher.launch(takePictureIntent)
                            }
                        }
                        // Logged on every take-photo tap, even when no camera app exists or the
                        // file could not be created.
                        Firebase.analytics.logEvent("HOMEPAGE_CLICK_TAKE_PHOTO", Bundle())
                    }
                }
            }

            3 -> {
                fragment.hideTutorial()
                Firebase.analytics.logEvent("HOMEPAGE_CLICK_ADD_PHOTO", Bundle())
                HomeFragment.requestImagePick(fragment)
            }

            else -> {
                // Kind 4, attached to the stub's close button, lands here.
                fragment.hideTutorial()
            }
        }
    }
}
