/*
 * Resolves a string resource by its name at runtime through getIdentifier, which yields 0 when
 * this package has no such string.
 */
package util

import android.content.Context

/** The app string whose resource name is [name], or null when there is none. */
fun Context.getStringResourceByName(name: String?): String? {
    if (name.isNullOrEmpty()) return null
    val id = resources.getIdentifier(name, "string", packageName)
    return if (id == 0) null else getString(id)
}
