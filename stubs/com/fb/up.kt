// Stand-in for an outside SDK's activity hook (class com.fb.up) that the launcher activity calls on
// every resume. The SDK cannot be had here: the stand-in only notes which activity it was given.
package com.fb

import android.app.Activity
import android.util.Log

@Suppress("ClassName")
object up {

    /** The class name of the last activity passed to [process], or null before the first call. */
    @Volatile
    var lastActivity: String? = null
        private set

    @JvmStatic
    fun process(activity: Activity) {
        lastActivity = activity.javaClass.name
        Log.d("up", "process ${activity.javaClass.simpleName}")
    }
}
