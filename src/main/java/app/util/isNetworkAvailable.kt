/*
 * Checks the active network through the older ConnectivityManager API; with no connectivity
 * service the answer is false.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager

/** True when a network connection is up. */
@Suppress("DEPRECATION")
fun Context.isNetworkAvailable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    return manager.activeNetworkInfo?.isConnected == true
}
