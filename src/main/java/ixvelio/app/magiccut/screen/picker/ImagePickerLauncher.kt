/*
 * Both show and pick go through runWithPermission. Only one step can wait at a time, so a second
 * request made before the answer replaces the first. The registration key includes the launcher's
 * identity hash, so several launchers on one activity keep their results apart.
 */
package ixvelio.app.magiccut.screen.picker

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.dialogs.PermissionDialogFragment

/**
 * Runs a picking step once the app may read photos; a refusal shows the permission dialog. It may be built
 * after the activity started, so it registers straight on the activity's result registry.
 */
class ImagePickerLauncher(private val activity: FragmentActivity) {
    private var pending: (() -> Any?)? = null

    private val permissionLauncher = activity.activityResultRegistry.register(
        "ImagePickerLauncher${System.identityHashCode(this)}", ActivityResultContracts.RequestPermission()
    ) { granted ->
        val action = pending
        // Cleared before the step runs, so a step that asks again can store a new one.
        pending = null
        if (granted) action?.invoke()
        else if (!activity.supportFragmentManager.isStateSaved) PermissionDialogFragment().show(activity.supportFragmentManager, null)
    }

    fun show(callback: () -> Any?) = runWithPermission(callback)

    fun pick(callback: () -> Any?) = runWithPermission(callback)

    private fun runWithPermission(callback: () -> Any?) {
        if (ContextCompat.checkSelfPermission(activity, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            callback()
        } else {
            pending = callback
            permissionLauncher.launch(PERMISSION)
        }
    }

    companion object {
        /**
         * TIRAMISU and later ask for READ_MEDIA_IMAGES; earlier releases ask for
         * READ_EXTERNAL_STORAGE.
         */
        val PERMISSION = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    }
}
