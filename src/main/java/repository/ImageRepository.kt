/*
 * Exposes the subscription config as a StateFlow, starting from the config AppConfigManager
 * returns when this is built and changed only through update.
 */
package repository

import android.content.Context
import config.AppConfigManager
import config.SubscriptionConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The subscription part of the app config; AppConfigManager updates it. */
class ImageRepository(context: Context) {
    /**
     * Read once at construction; later changes arrive only through update.
     */
    private val config = MutableStateFlow(AppConfigManager.getAppConfig(context).subscriptionConfig)

    val subscriptionConfig: StateFlow<SubscriptionConfig?> get() = config

    fun update(value: SubscriptionConfig?) {
        config.value = value
    }
}
