/*
 * Handles the permission dialog's button clicks and always dismisses the dialog afterwards.
 */
package app.dialogs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/** The permission dialog's buttons: kind 0 cancels; kind 1 opens the app's system settings, then runs the callback. */
class PermissionClickListener(val dialog: PermissionDialogFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 1) {
            val context = dialog.requireContext()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Some devices have no app-details screen, so the general settings page opens
                // instead.
                context.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            // The callback runs right after the settings screen is launched, not when the user
            // comes back from it.
            dialog.callback?.invoke()
        }
        dialog.dismissAllowingStateLoss()
    }
}
