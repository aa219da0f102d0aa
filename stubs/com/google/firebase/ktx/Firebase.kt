// Stand-in for the Firebase SDK's entry object (com.google.firebase.ktx.Firebase): the analytics
// service cannot be reached here, so `Firebase.analytics` returns the local sink in FirebaseAnalytics.
package com.google.firebase.ktx

/** The receiver of the Firebase Kotlin extensions, such as `Firebase.analytics`. */
object Firebase
