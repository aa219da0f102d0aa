package ixvelio.app.magiccut.screen.picker

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.dialogs.PermissionDialogFragment

/**
 * Runs a picking step once the app may read the user's photos: at once when allowed, else after the user
 * allows it; a refusal shows the permission dialog (to the settings). It may be built after the activity
 * started, so it registers straight on the activity's result registry.
 */
class ImagePickerLauncher(private val activity: FragmentActivity) {

    private var pending: (() -> Any?)? = null

    private val permissionLauncher: ActivityResultLauncher<String> =
        activity.activityResultRegistry.register(KEY, ActivityResultContracts.RequestPermission()) { granted ->
            val action = pending
            pending = null
            if (granted) action?.invoke() else showPermissionDenied()
        }

    /** Opens the picker ([callback]) once allowed. */
    fun show(callback: () -> Any?) = runWithPermission(callback)

    /** Hands a picked image on ([callback]) once allowed. */
    fun pick(callback: () -> Any?) = runWithPermission(callback)

    private fun runWithPermission(callback: () -> Any?) {
        if (hasPermission()) {
            callback()
        } else {
            pending = callback
            permissionLauncher.launch(PERMISSION)
        }
    }

    fun hasPermission(): Boolean =
        ContextCompat.checkSelfPermission(activity, PERMISSION) == PackageManager.PERMISSION_GRANTED

    private fun showPermissionDenied() {
        if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
        PermissionDialogFragment().show(activity.supportFragmentManager, "PermissionDialogFragment")
    }

    companion object {
        private const val KEY = "ImagePickerLauncher.permission"

        val PERMISSION: String =
            if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE
    }
}
