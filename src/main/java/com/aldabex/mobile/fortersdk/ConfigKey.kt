package com.aldabex.mobile.fortersdk

/**
 * The keys of the fraud SDK's settings (TrackerConfig's settings, SettingsStore). A remote
 * configuration's keysOverride names them by these names; values are kept as text and read as
 * flag, number or URL by the caller.
 */
enum class ConfigKey {
    BASE_API_URL,
    ERROR_REPORTING_API_URL,
    BUFFER_MAX_EVENTS,
    COMPRESS_EVENTS,
    EVENT_CACHE_FOR_SECONDS,
    EVENT_MAX_AGE_SECONDS,
    EXPLICIT_BUFFER_FLUSHING,
    FORCE_GET_REQUESTS,
    GZIP_ENABLED,
    LOCATION_REFRESH_RATIO_METERS,
    LOCATION_REFRESH_RATIO_SECONDS,
    NETWORK_EXECUTOR_THREAD_POOL_SIZE,
    NETWORK_INITIAL_SOCKET_TIMEOUT,
    NETWORK_MAX_RETRIES,
    NETWORK_RETRY_BACKOFF_MULTIPLIER,
    NETWORK_SUBMIT_INTERVAL_SECONDS,
    NETWORK_TIMEOUT_BACKOFF_MULTIPLIER,
    REDUCE_BACKGROUND_NETWORKING,
    SHOULD_REGISTER_FOR_LOCATION_UPDATES;

    /** The key's name in a keysOverride object: the constant's name in camel case (COMPRESS_EVENTS -> compressEvents). */
    val key: String = name.lowercase().split('_').let { parts ->
        parts.first() + parts.drop(1).joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
    }

    companion object {
        /** The key named [key] in a keysOverride object, or null for a name the SDK has no setting for. */
        @JvmStatic
        fun fromKey(key: String?): ConfigKey? = entries.firstOrNull { it.key == key }
    }
}
