/*
 * Deferred hand-off of one image to background removal, skipped if the fragment is no longer added
 * when it runs.
 */
package app.callback

import android.net.Uri
import ixvelio.app.magiccut.screen.home.home.HomeFragment

/** Sends [uri] to background removal. */
class UriCallback(val kind: Int, private val fragment: HomeFragment, private val uri: Uri) : () -> Unit {
    override fun invoke() {
        if (fragment.isAdded) HomeFragment.launchRemoveBackground(fragment, uri)
    }
}
