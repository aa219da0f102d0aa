package functions

import android.net.Uri

/** Receives the local file of a loaded thumbnail. */
fun interface ThumbnailCallback {
    fun invoke(uri: Uri)
}
