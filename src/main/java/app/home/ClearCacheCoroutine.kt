/*
 * Prepares the activity's sync object, then runs the cache cleaner and then the file cleaner, each
 * only if it reports ready.
 */
package app.home

import ixvelio.app.magiccut.screen.home.MainActivity

suspend fun clearCacheCoroutine(activity: MainActivity) = activity.run {
    syncLazy.value.prepare(this)

    syncLazy.value.run {
        if (isReady()) {
            cacheCleaner.value.clean()
        }
    }

    syncLazy.value.run {
        if (isReady()) {
            fileCleaner.value.clean()
        }
    }
}
