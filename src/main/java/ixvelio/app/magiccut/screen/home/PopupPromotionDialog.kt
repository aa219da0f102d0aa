package ixvelio.app.magiccut.screen.home

import android.content.Intent
import android.view.Gravity
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import dialog.PopupDialog
import ixvelio.app.magiccut.R

/** The promotion popup of the app config: its title and body, and a button that opens its link. */
object PopupPromotionDialog {
    const val TAG = "PopupPromotionDialog"

    fun show(activity: FragmentActivity, title: String, body: String, url: String) {
        PopupDialog().apply {
            this.title = title
            message = body
            positiveText = activity.getString(R.string.popup_promotion_open)
            negativeText = activity.getString(R.string.common_close)
            gravity = Gravity.CENTER
            onPositiveClick = {
                runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, url.toUri())) }
            }
        }.show(activity.supportFragmentManager, TAG)
    }
}
