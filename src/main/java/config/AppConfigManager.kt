package config

import android.content.Context
import androidx.core.content.edit
import ixvelio.app.magiccut.MagicCutApplication
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import repository.ImageRepository
import repository.PreferenceRepository

/** The update the app asks for: forced (no way past it) or optional; title, message and link may be left out. */
data class VersionConfig(
    val isForceUpdate: Boolean? = null,
    val isNewUpdate: Boolean? = null,
    val title: String? = null,
    val message: String? = null,
    val url: String? = null,
)

data class SubscriptionConfig(val shouldShowPremiumPopup: Boolean? = null)

data class AppConfig(
    val latestAppVersion: String? = null,
    val versionConfig: VersionConfig? = null,
    val subscriptionConfig: SubscriptionConfig? = null,
)

/**
 * The app config the app holds (stored as JSON in "snap_edit"), as the template service hands it out:
 * {"latest_app_version", "version_config": {"is_force_update", "is_new_update", "title", "message", "url"},
 * "should_show_premium_popup", "promotion": {"url", "title", "body"}}. A missing or broken config is empty.
 */
object AppConfigManager {

    private const val KEY_APP_CONFIG = "APP_CONFIG"

    private fun context(): Context = MagicCutApplication.getInstance()

    fun getAppConfig(): AppConfig = getAppConfig(context())

    fun getAppConfig(context: Context): AppConfig =
        parse(context.getSharedPreferences("snap_edit", 0).getString(KEY_APP_CONFIG, null))

    fun getVersionConfig(): VersionConfig? = getAppConfig().versionConfig

    /** Stores a new config and applies it: the promotion popup's texts and the subscription config. */
    fun update(json: String, context: Context = context()) {
        val root = try {
            JSONObject(json)
        } catch (e: Exception) {
            return
        }
        context.getSharedPreferences("snap_edit", 0).edit { putString(KEY_APP_CONFIG, json) }
        root.optJSONObject("promotion")?.let {
            PreferenceRepository(context).apply {
                promotionUrl = it.optString("url")
                promotionTitle = it.optString("title")
                promotionBody = it.optString("body")
            }
        }
        GlobalContext.getOrNull()?.getOrNull<ImageRepository>()?.update(parse(json).subscriptionConfig)
    }

    /** Fetches the config with [fetch] and stores it; a failed fetch keeps the one held. */
    suspend fun refresh(fetch: suspend () -> String?) {
        val json = try {
            fetch()
        } catch (e: Exception) {
            null
        }
        if (json != null) update(json)
    }

    private fun parse(json: String?): AppConfig {
        val root = try {
            JSONObject(json ?: return AppConfig())
        } catch (e: Exception) {
            return AppConfig()
        }
        val version = root.optJSONObject("version_config")?.let {
            VersionConfig(
                isForceUpdate = it.optBooleanOrNull("is_force_update"),
                isNewUpdate = it.optBooleanOrNull("is_new_update"),
                title = it.optStringOrNull("title"),
                message = it.optStringOrNull("message"),
                url = it.optStringOrNull("url"),
            )
        }
        return AppConfig(
            latestAppVersion = root.optStringOrNull("latest_app_version"),
            versionConfig = version,
            subscriptionConfig = SubscriptionConfig(root.optBooleanOrNull("should_show_premium_popup")),
        )
    }

    private fun JSONObject.optStringOrNull(key: String): String? =
        if (has(key) && !isNull(key)) getString(key) else null

    private fun JSONObject.optBooleanOrNull(key: String): Boolean? =
        if (has(key) && !isNull(key)) optBoolean(key) else null
}
