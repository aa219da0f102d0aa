/*
 * A one-method callback taking a Uri, so lambdas convert to it.
 */
package functions

import android.net.Uri

fun interface ThumbnailCallback {
    fun invoke(uri: Uri)
}
