package repository

import androidx.core.os.bundleOf
import tracking.Trackable
import tracking.TrackedPopup
import tracking.TrackingEvent

/** The tracker of a screen listing templates: its events are named after [getCustomPopupName]. */
interface TemplateRepository : Trackable, TrackedPopup {

    /** A template was chosen. */
    fun uses(id: String): TrackingEvent = TrackingEvent("${getCustomPopupName()}_CLICK_TEMPLATE", bundleOf("template_id" to id))

    /** A category's see-all was tapped. */
    fun item(id: String): TrackingEvent = TrackingEvent("${getCustomPopupName()}_CLICK_SEE_ALL", bundleOf("category_id" to id))

    /** A category's "more" item was tapped. */
    fun more(id: String): TrackingEvent = TrackingEvent("${getCustomPopupName()}_CLICK_MORE", bundleOf("category_id" to id))
}
