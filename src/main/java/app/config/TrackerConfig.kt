package app.config

import app.events.SettingsStore
import com.aldabex.mobile.fortersdk.ApiUrlKey
import com.aldabex.mobile.fortersdk.ConfigKey

/**
 * The fraud SDK's configuration for one site: the site id it reports under, the ids it reports
 * with, and its settings by key. The remote configuration's keysOverride entries replace settings
 * on a copy (DeviceInfoUtils.applyKeysOverride), so the configuration the app passed stays as given.
 */
class TrackerConfig(@JvmField val siteId: String?) {
    @JvmField
    var settings = SettingsStore()

    /** The SDK user id: the installation's id the app passes at start (the configuration URL's "u", the attestation's subject). */
    @JvmField
    var userId: String? = null

    /** The device id of the SDK's reports ("mobileUID"); the app passes the installation's id. */
    @JvmField
    var mobileUid: String? = null

    @JvmField
    var accountId: String? = null

    @JvmField
    var userAgent: String? = null

    /** With false the SDK skips the remote configuration and runs on these settings. */
    @JvmField
    var enabled: Boolean = true

    val deviceId: String? get() = mobileUid

    /** The API URLs by key, read from the settings. */
    val apiUrls: ApiUrls
        get() = ApiUrls(mapOf(
            ApiUrlKey.BASE_API_URL to settings.getValue(ConfigKey.BASE_API_URL),
            ApiUrlKey.ERROR_REPORTING_API_URL to settings.getValue(ConfigKey.ERROR_REPORTING_API_URL)))

    /** A copy with the same site, ids and settings. */
    constructor(other: TrackerConfig) : this(other.siteId) {
        settings = SettingsStore(other.settings)
        userId = other.userId
        mobileUid = other.mobileUid
        accountId = other.accountId
        userAgent = other.userAgent
        enabled = other.enabled
    }

    /** How long a cached event stays usable, in milliseconds (EVENT_CACHE_FOR_SECONDS). */
    fun timeoutMillis(): Long = settings.getIntValue(ConfigKey.EVENT_CACHE_FOR_SECONDS) * 1000L

    class ApiUrls(@JvmField val urls: Map<ApiUrlKey, String?>)

    companion object {
        /**
         * The SDK's API host; the remote configuration may name others (keysOverride of
         * globalConfiguration). Must be an https URL of the trusted host (SdkController.isTrustedUrl).
         */
        @JvmField
        @Volatile
        var apiHost: String = "https://api.tracker-sdk.example"

        /** The host of the remote configuration files (UrlBuilder.buildPropUrl's domain). */
        @JvmField
        @Volatile
        var configHost: String = "cdn.tracker-sdk.example"

        /** The configuration the app starts the SDK with: its site, the installation id and the default settings. */
        @JvmStatic
        fun create(siteId: String?, installationId: String?): TrackerConfig = TrackerConfig(siteId).apply {
            userId = installationId
            mobileUid = installationId
            settings.setValue(ConfigKey.BASE_API_URL, "$apiHost/v1")
            settings.setValue(ConfigKey.ERROR_REPORTING_API_URL, "$apiHost/v1/error")
            settings.setValue(ConfigKey.BUFFER_MAX_EVENTS, "100")
            settings.setValue(ConfigKey.EVENT_MAX_AGE_SECONDS, "300")
            settings.setValue(ConfigKey.EVENT_CACHE_FOR_SECONDS, "60")
            settings.setValue(ConfigKey.NETWORK_SUBMIT_INTERVAL_SECONDS, "30")
            settings.setValue(ConfigKey.NETWORK_INITIAL_SOCKET_TIMEOUT, "5000")
            settings.setValue(ConfigKey.NETWORK_MAX_RETRIES, "3")
            settings.setValue(ConfigKey.NETWORK_EXECUTOR_THREAD_POOL_SIZE, "2")
            settings.setValue(ConfigKey.NETWORK_RETRY_BACKOFF_MULTIPLIER, "2")
            settings.setValue(ConfigKey.NETWORK_TIMEOUT_BACKOFF_MULTIPLIER, "1")
            settings.setFlag(ConfigKey.COMPRESS_EVENTS, false)
            settings.setFlag(ConfigKey.FORCE_GET_REQUESTS, false)
        }
    }
}
