// Stand-in for the Firebase Analytics Kotlin extension (`Firebase.analytics`); it returns the local
// analytics sink (com.google.firebase.analytics.FirebaseAnalytics in stubs/).
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/** The analytics sink. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
