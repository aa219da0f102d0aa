/*
 * Returns the application instance as a Context, callable statically from Java.
 */
package appcontext

import android.content.Context
import ixvelio.app.magiccut.MagicCutApplication

/** The application context, for code that has no view or activity at hand. */
object AppContextHolder {
    @JvmStatic
    fun getContext(): Context = MagicCutApplication.getInstance()
}
