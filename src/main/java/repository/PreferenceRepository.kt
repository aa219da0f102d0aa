package repository

import android.content.Context
import androidx.core.content.edit

/** The app's stored preferences ("snap_edit"): the promotion popup and whether the pro popup was shown. */
class PreferenceRepository(context: Context) {

    private val prefs = context.getSharedPreferences("snap_edit", 0)

    var promotionUrl: String
        get() = prefs.getString(KEY_PROMOTION_URL, null).orEmpty()
        set(value) = prefs.edit { putString(KEY_PROMOTION_URL, value) }

    var promotionTitle: String
        get() = prefs.getString(KEY_PROMOTION_TITLE, null).orEmpty()
        set(value) = prefs.edit { putString(KEY_PROMOTION_TITLE, value) }

    var promotionBody: String
        get() = prefs.getString(KEY_PROMOTION_BODY, null).orEmpty()
        set(value) = prefs.edit { putString(KEY_PROMOTION_BODY, value) }

    var hasShownProPopup: Boolean
        get() = prefs.getBoolean(KEY_HAS_SHOWN_PRO_POPUP, false)
        set(value) = prefs.edit { putBoolean(KEY_HAS_SHOWN_PRO_POPUP, value) }

    companion object {
        const val KEY_PROMOTION_URL = "PROMOTION_URL"
        const val KEY_PROMOTION_TITLE = "PROMOTION_TITLE"
        const val KEY_PROMOTION_BODY = "PROMOTION_BODY"
        const val KEY_HAS_SHOWN_PRO_POPUP = "HAS_SHOWN_PRO_POPUP"
    }
}
