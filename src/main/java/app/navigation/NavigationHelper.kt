/*
 * A static helper so Java callers can return a result through the Fragment Result API.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** Hands a result back from a fragment or dialog to whoever listens on its fragment manager. */
object NavigationHelper {

    /** Sets [bundle] as the fragment result under [key] on [fragment]'s parent fragment manager. */
    @JvmStatic
    fun navigate(bundle: Bundle, key: String, fragment: Fragment) {
        // Only a listener registered for the same key receives the bundle.
        fragment.setFragmentResult(key, bundle)
    }
}
