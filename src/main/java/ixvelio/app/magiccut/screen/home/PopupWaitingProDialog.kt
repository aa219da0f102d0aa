/*
 * Builds a PopupDialog from string resources, anchored to the bottom of the screen, and shows it
 * under TAG in the activity's fragment manager. Its positive button opens PremiumPlanActivity with
 * "waiting_pro_popup" as the source.
 */
package ixvelio.app.magiccut.screen.home

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import dialog.PopupDialog
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.premium.PremiumPlanActivity
import org.koin.android.ext.android.get
import repository.PreferenceRepository

/** The Pro offer, shown once (it marks hasShownProPopup). */
object PopupWaitingProDialog {
    const val TAG = "PopupWaitingProDialog"

    fun show(activity: FragmentActivity) {
        // The flag is written before the dialog is even built, so it stays set even if the user
        // never taps either button.
        activity.get<PreferenceRepository>().hasShownProPopup = true
        PopupDialog().apply {
            title = activity.getString(R.string.popup_waiting_pro_title)
            message = activity.getString(R.string.popup_waiting_pro_body)
            positiveText = activity.getString(R.string.premium_continue)
            negativeText = activity.getString(R.string.common_later)
            gravity = Gravity.BOTTOM
            onPositiveClick = { activity.startActivity(PremiumPlanActivity.newIntent(activity, "waiting_pro_popup")) }
        }.show(activity.supportFragmentManager, TAG)
    }
}
