/*
 * Stores promotion text and the pro-popup flag in the "snap_edit" shared preferences. Each
 * property reads and writes the store directly, with no cache.
 */
package repository

import android.content.Context
import androidx.core.content.edit

class PreferenceRepository(context: Context) {
    /**
     * The same file NetworkClient reads its base URL from.
     */
    private val prefs = context.getSharedPreferences("snap_edit", 0)

    /**
     * A missing value reads as "" through orEmpty, never null.
     */
    var promotionUrl: String
        get() = prefs.getString("PROMOTION_URL", null).orEmpty()
        set(value) = prefs.edit { putString("PROMOTION_URL", value) }

    var promotionTitle: String
        get() = prefs.getString("PROMOTION_TITLE", null).orEmpty()
        set(value) = prefs.edit { putString("PROMOTION_TITLE", value) }

    var promotionBody: String
        get() = prefs.getString("PROMOTION_BODY", null).orEmpty()
        set(value) = prefs.edit { putString("PROMOTION_BODY", value) }

    var hasShownProPopup: Boolean
        get() = prefs.getBoolean("HAS_SHOWN_PRO_POPUP", false)
        set(value) = prefs.edit { putBoolean("HAS_SHOWN_PRO_POPUP", value) }
}
