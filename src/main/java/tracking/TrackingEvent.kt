/*
 * Holds an event name and its parameter bundle; log hands both, as they are, to Firebase Analytics
 * logEvent.
 */
package tracking

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** An analytics event; [log] sends it to the analytics sink. */
open class TrackingEvent(val name: String, val params: Bundle) {

    fun log() {
        Firebase.analytics.logEvent(name, params)
    }
}
