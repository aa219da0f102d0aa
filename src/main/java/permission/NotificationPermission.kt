package permission

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import timber.log.Timber

/**
 * Asks for a runtime permission (the home screen asks for notifications). Built after the activity
 * has started, so it registers with the activity's result registry directly.
 */
class NotificationPermission(activity: FragmentActivity) {

    val context: Context = activity

    val launcher: ActivityResultLauncher<String> =
        activity.activityResultRegistry.register(KEY, ActivityResultContracts.RequestPermission()) { granted ->
            Timber.d("Notification permission granted: %s", granted)
        }

    companion object {
        private const val KEY = "notification_permission"
    }
}
