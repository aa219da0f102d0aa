/*
 * Registers a notification-permission launcher with the activity's result registry under a fixed
 * key, and keeps the activity as a context.
 */
package permission

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

/** The notification permission request; built after the activity started, so it registers with its registry directly. */
class NotificationPermission(activity: FragmentActivity) {
    val context: Context = activity
    /**
     * Registering without a LifecycleOwner works at any time, but the launcher stays registered
     * until unregister() is called. The result callback does nothing.
     */
    val launcher: ActivityResultLauncher<String> =
        activity.activityResultRegistry.register("notification_permission", ActivityResultContracts.RequestPermission()) {}
}
