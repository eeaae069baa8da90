/*
 * Reads the "refid" string from the first ConfigService that ServiceLoader finds, treating that
 * service as an InMemoryStore, and returns an empty string when no service is found, the lookup
 * fails or the value is not a string.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.welmevel.initialize.config.InMemoryStore
import service.ConfigService
import service.ServiceRegistry
import java.util.ServiceLoader

object RefIdHelper {
    fun refId(): String {
        // Look up the ConfigService implementation, caching it (or an empty marker) in the registry
        val service: ConfigService? = try {
            val cache = ServiceRegistry.serviceCache
            val cached = cache[ConfigService::class.java]
            if (cached == null) {
                val loader = ServiceLoader.load(ConfigService::class.java)
                val first = loader.firstOrNull()
                // Storing the marker when no provider exists makes later calls skip ServiceLoader
                // and go straight to the null branch.
                cache[ConfigService::class.java] = first ?: ServiceRegistry.emptyMarker
                first
            } else if (cached !== ServiceRegistry.emptyMarker) {
                cached as? ConfigService
            } else {
                null
            }
        } catch (e: Exception) {
            // A lookup failure is printed and treated like a missing service, so refId still
            // returns a value.
            e.printStackTrace()
            null
        }
        val store = service as InMemoryStore?
        return store?.get("refid") as? String ?: ""
    }
}
