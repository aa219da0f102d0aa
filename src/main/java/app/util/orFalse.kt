/*
 * Treats a null Boolean as false, so callers need no null check.
 */
package app.util

fun Boolean?.orFalse(): Boolean = this ?: false
