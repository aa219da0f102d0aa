/*
 * Static access point to Firebase Analytics for Java and Kotlin callers; get() simply returns the
 * object itself.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** Holds the analytics sink: `AnalyticsHolder.get().analytics.logEvent(name, params)`. */
object AnalyticsHolder {

    val analytics: FirebaseAnalytics
        get() = Firebase.analytics

    @JvmStatic
    fun get(): AnalyticsHolder = this
}
