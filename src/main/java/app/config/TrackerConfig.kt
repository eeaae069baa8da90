package app.config

/**
 * The fraud SDK's configuration for one site: the site id it reports under and its settings by
 * key. The remote configuration's keysOverride entries replace settings on a copy
 * (DeviceInfoUtils.applyKeysOverride), so the configuration the app passed stays as given.
 */
class TrackerConfig(@JvmField val siteId: String?) {
    @JvmField
    val settings: MutableMap<String, String?> = LinkedHashMap()

    /** A copy with the same site and settings. */
    constructor(other: TrackerConfig) : this(other.siteId) {
        settings.putAll(other.settings)
    }
}
