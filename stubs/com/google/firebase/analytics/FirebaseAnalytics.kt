// Stand-in for the Firebase Analytics service: every tracking call of the app ends here. It writes
// each event to the log and keeps it in memory (newest last) so that the app and tests can read it.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

/** The analytics sink: [logEvent] logs and keeps the event. */
class FirebaseAnalytics private constructor() {

    /** One logged event: its name and a copy of its parameters. */
    data class Event(val name: String, val params: Bundle)

    /**
     * Real Firebase Analytics rejects invalid event names and uploads events; this stub accepts
     * any name and only stores and logs it.
     */
    fun logEvent(name: String, params: Bundle?) {
        val copy = if (params == null) Bundle() else Bundle(params)
        synchronized(events) { events.add(Event(name, copy)) }
        Log.d(TAG, "$name $copy")
    }

    companion object {
        private const val TAG = "Analytics"
        private val events = mutableListOf<Event>()

        /** The one instance behind `Firebase.analytics`. */
        @JvmStatic
        val instance = FirebaseAnalytics()

        /** The events logged so far, oldest first. */
        @JvmStatic
        fun loggedEvents(): List<Event> = synchronized(events) { events.toList() }

        /** Forgets the events logged so far. */
        @JvmStatic
        fun clearLoggedEvents() = synchronized(events) { events.clear() }
    }
}
