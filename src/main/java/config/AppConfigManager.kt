/*
 * Keeps the remote app config as raw JSON in shared preferences and parses it again on every read;
 * update stores new JSON and passes its promotion and subscription parts on, and refresh fetches
 * and applies it, ignoring failures.
 */
package config

import android.content.Context
import androidx.core.content.edit
import ixvelio.app.magiccut.MagicCutApplication
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import repository.ImageRepository
import repository.PreferenceRepository

data class VersionConfig(
    val isForceUpdate: Boolean?,
    val isNewUpdate: Boolean?,
    val title: String?,
    val message: String?,
    val url: String?,
)

data class SubscriptionConfig(val shouldShowPremiumPopup: Boolean?)

data class AppConfig(val latestAppVersion: String?, val versionConfig: VersionConfig?, val subscriptionConfig: SubscriptionConfig?)

/**
 * The app config the app holds (JSON in "snap_edit", as the template service serves it): "latest_app_version",
 * "version_config" {is_force_update, is_new_update, title, message, url}, "should_show_premium_popup",
 * "promotion" {url, title, body}. A missing or broken config is empty.
 */
object AppConfigManager {
    private const val KEY = "APP_CONFIG"

    fun getAppConfig(context: Context = MagicCutApplication.getInstance()): AppConfig {
        // A missing key makes !! throw, which runCatching turns into an empty object, so every
        // field reads as null.
        val root = runCatching { JSONObject(context.getSharedPreferences("snap_edit", 0).getString(KEY, null)!!) }
            .getOrElse { JSONObject() }
        val version = root.optJSONObject("version_config")?.let {
            VersionConfig(it.bool("is_force_update"), it.bool("is_new_update"), it.str("title"), it.str("message"), it.str("url"))
        }
        // SubscriptionConfig is always built, even with a null flag, while versionConfig is null
        // without a "version_config" object.
        return AppConfig(root.str("latest_app_version"), version, SubscriptionConfig(root.bool("should_show_premium_popup")))
    }

    fun getVersionConfig(): VersionConfig? = getAppConfig().versionConfig

    /** Stores [json] and applies its promotion and subscription parts; broken JSON is ignored. */
    fun update(json: String, context: Context = MagicCutApplication.getInstance()) {
        val root = runCatching { JSONObject(json) }.getOrNull() ?: return
        context.getSharedPreferences("snap_edit", 0).edit { putString(KEY, json) }
        // Promotion fields are written only when that object is present; absent keys become empty
        // strings through optString.
        root.optJSONObject("promotion")?.let {
            PreferenceRepository(context).apply {
                promotionUrl = it.optString("url")
                promotionTitle = it.optString("title")
                promotionBody = it.optString("body")
            }
        }
        // Parses what was just stored; skipped when Koin has not started or no ImageRepository is
        // registered.
        GlobalContext.getOrNull()?.getOrNull<ImageRepository>()?.update(getAppConfig(context).subscriptionConfig)
    }

    suspend fun refresh(fetch: suspend () -> String?) {
        // A fetch that throws or returns null leaves the stored config unchanged.
        runCatching { fetch() }.getOrNull()?.let { update(it) }
    }

    /**
     * isNull is true for a missing key or a JSON null, so both give null.
     */
    private fun JSONObject.str(key: String): String? = if (isNull(key)) null else getString(key)

    private fun JSONObject.bool(key: String): Boolean? = if (isNull(key)) null else optBoolean(key)
}
