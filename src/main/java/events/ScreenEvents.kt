package events

import android.os.Bundle
import ixvelio.app.magiccut.util.ViewHelpers
import tracking.Trackable
import tracking.TrackingEvent

/** Events about screens and popups being shown. */
object ScreenEvents {

    /** "<name>_VIEW": the screen or popup was shown. */
    fun viewShown(trackable: Trackable): TrackingEvent = TrackingEvent("${ViewHelpers.trackingName(trackable)}_VIEW", Bundle())
}
