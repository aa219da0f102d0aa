/*
 * Shows a promotion dialog with a title, a message, and open and close buttons. Open starts a view
 * intent for the given URL, and no action is set here for close.
 */
package ixvelio.app.magiccut.screen.home

import android.content.Intent
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import dialog.PopupDialog
import ixvelio.app.magiccut.R

object PopupPromotionDialog {
    const val TAG = "PopupPromotionDialog"

    fun show(activity: FragmentActivity, title: String, body: String, url: String) {
        PopupDialog().apply {
            this.title = title
            message = body
            positiveText = activity.getString(R.string.popup_promotion_open)
            negativeText = activity.getString(R.string.common_close)
            // runCatching swallows the error thrown when no app can open the URL, so the tap then
            // does nothing.
            onPositiveClick = { runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, url.toUri())) } }
        }.show(activity.supportFragmentManager, TAG)
    }
}
