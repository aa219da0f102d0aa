/*
 * Handles a tap on a tier option in the tier-selection dialog. It logs a POPUP_SELECT_TIER_TAP
 * analytics event carrying the tier and the dialog's service mode, then navigates to
 * SimpleDownloadImageFragment with a data argument, and finally dismisses the dialog. The two
 * branches differ only in the tier and data strings.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.analytics.AnalyticsHolder
import app.navigation.NavigationHelper

class TierClickListener(val fragment: TierSelectDialog, val variant: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only variant 0 takes the standard path; every other value, including negatives, is
        // treated as pro.
        when (variant) {
            0 -> {
                val svcMode = fragment.serviceMode()
                val params = Bundle()
                params.putString("session_id", "")
                params.putAll(
                    bundleOf(
                        Pair("tier", "standard"),
                        Pair(
                            "service_mode",
                            svcMode
                        )
                    )
                )
                AnalyticsHolder.get().analytics.logEvent("POPUP_SELECT_TIER_TAP", params)
                // The logged tier is standard, but the value passed on is free, so the receiving
                // screen sees only free or pro.
                val result = bundleOf(Pair("data", "free"))
                NavigationHelper.navigate(result, "SimpleDownloadImageFragment", fragment)
                fragment.dismiss()
            }

            else -> {
                val svcMode = fragment.serviceMode()
                val params = Bundle()
                params.putString("session_id", "")
                params.putAll(
                    bundleOf(
                        Pair("tier", "pro"),
                        Pair(
                            "service_mode",
                            svcMode
                        )
                    )
                )
                AnalyticsHolder.get().analytics.logEvent("POPUP_SELECT_TIER_TAP", params)
                val result = bundleOf(Pair("data", "pro"))
                NavigationHelper.navigate(result, "SimpleDownloadImageFragment", fragment)
                fragment.dismiss()
            }
        }
    }
}
