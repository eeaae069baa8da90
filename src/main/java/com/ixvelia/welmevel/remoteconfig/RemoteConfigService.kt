package com.ixvelia.welmevel.remoteconfig

/**
 * Service (ServiceLoader) giving the remote configuration value of a key, null when it has none.
 */
interface RemoteConfigService {
    fun <T> getConfig(key: String): T?
}
