/*
 * Reads and writes the watermark flag in the app's private preferences file; the flag reads as
 * true until it is first written.
 */
package ixvelio.app.magiccut.screen.setting

import android.content.Context

/** The settings kept in the app's preferences file ("snap_edit"). */
object SettingPreferences {

    const val PREFS_NAME = "snap_edit"
    const val KEY_SHOW_WATERMARK = "show_watermark"

    /** Whether saved images carry the watermark; on until a pro user turns it off. */
    fun isWatermarkOn(context: Context): Boolean =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_WATERMARK, true)

    fun setWatermarkOn(context: Context, on: Boolean) {
        // apply() updates memory at once and writes to disk in the background, so later reads see
        // the new value.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_SHOW_WATERMARK, on).apply()
    }
}
