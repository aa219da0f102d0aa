/*
 * Builds a template screen's click events, each named from getCustomPopupName() and carrying the
 * clicked template's or category's id.
 */
package repository

import androidx.core.os.bundleOf
import tracking.Trackable
import tracking.TrackedPopup
import tracking.TrackingEvent

/** A template screen's tracker; its events start with getCustomPopupName(). */
interface TemplateRepository : Trackable, TrackedPopup {
    /**
     * A template click gives "<name>_CLICK_TEMPLATE" with extra template_id.
     */
    fun uses(id: String) = TrackingEvent("${getCustomPopupName()}_CLICK_TEMPLATE", bundleOf("template_id" to id))

    fun item(id: String) = TrackingEvent("${getCustomPopupName()}_CLICK_SEE_ALL", bundleOf("category_id" to id))

    fun more(id: String) = TrackingEvent("${getCustomPopupName()}_CLICK_MORE", bundleOf("category_id" to id))
}
