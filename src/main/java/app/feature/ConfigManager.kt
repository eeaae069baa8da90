package app.feature

import com.facebook.internal.FetchedAppSettingsManager
import sdk.AccountUtils

/**
 * The app-events SDK's server settings for an app id: asks the SDK to fetch them (again when
 * forced) and answers the settings JSON the SDK keeps in its preferences, null when there is none.
 */
object ConfigManager {
    class ServerConfig(@JvmField val rawJson: String?)

    @JvmStatic
    fun loadServerConfig2(appId: String, force: Boolean): ServerConfig? {
        FetchedAppSettingsManager.queryAppSettings(appId, force)
        val raw = AccountUtils.getApplicationContext()
            .getSharedPreferences("com.facebook.internal.preferences.APP_SETTINGS", 0)
            .getString("com.facebook.internal.APP_SETTINGS.$appId", null)
        return raw?.let { ServerConfig(it) }
    }
}
