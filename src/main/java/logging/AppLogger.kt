/*
 * Gives one shared instance that hands errors to Timber, which passes them to any planted trees.
 */
package logging

import timber.log.Timber

/** The app's error log. */
class AppLogger private constructor() {

    fun error(throwable: Throwable) {
        Timber.e(throwable)
    }

    companion object {
        @JvmStatic
        val instance = AppLogger()
    }
}
