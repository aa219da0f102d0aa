package jb

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** The analytics entry point under its short name: `a_2.a().a.zzy(name, params)` logs an event. */
@Suppress("ClassName")
class a_2 private constructor() {

    /** The logger: [zzy] sends an event to the analytics sink. */
    val a = Logger()

    class Logger internal constructor() {
        fun zzy(name: String, params: Bundle) {
            Firebase.analytics.logEvent(name, params)
        }
    }

    companion object {
        private val instance = a_2()

        @JvmStatic
        fun a(): a_2 = instance
    }
}
