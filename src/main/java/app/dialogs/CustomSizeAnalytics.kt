/*
 * Builds tracking names for the custom-size dialog from its trackingPrefix; with prefix RESIZE,
 * the popup is RESIZE_CUSTOM_POPUP and input clicks are RESIZE_CUSTOM_POPUP_CLICK_INPUT.
 */
package app.dialogs

import tracking.Trackable
import tracking.TrackedPopup
import tracking.TrackingEvent

class CustomSizeAnalytics(
        val dialog: CustomSizeDialogFragment
) : Trackable, TrackedPopup {

    fun inputClickEvent(fieldType: String) =
            TrackingEvent("${getCustomPopupName()}_CLICK_INPUT", ixvelio.app.magiccut.util.ViewHelpers.bundle("field_type" to fieldType))

    override fun getCustomPopupName() = "${dialog.trackingPrefix}_CUSTOM_POPUP"
}
