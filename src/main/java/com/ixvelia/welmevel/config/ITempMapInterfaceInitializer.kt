/*
 * Resolves one AdIdService through ServiceLoader and keeps the answer in the shared
 * ServiceCache.cache map, so later calls read the map instead of loading again; any exception is
 * printed and the call returns null.
 */
package com.ixvelia.welmevel.config

import kotlin.jvm.functions.Function0 as NoArgFunction
import service.AdIdService
import service.ServiceRegistry as ServiceCache
import java.util.ServiceLoader

/**
 * Looks up the [AdIdService] implementation, caching the result (or a "not found" marker).
 */
internal object ITempMapInterfaceInitializer : NoArgFunction<AdIdService?> {
    override fun invoke(): AdIdService? {
        var service: AdIdService? = null
        try {
            val cache = ServiceCache.cache
            val cached = cache[AdIdService::class.java]
            if (cached != null) {
                if (cached !== ServiceCache.NOT_FOUND) {
                    service = cached as? AdIdService
                }
            } else {
                val loaded = ServiceLoader.load(AdIdService::class.java).firstOrNull()
                // The NOT_FOUND marker, not null, records a failed lookup, so the null check above
                // stops later calls from reloading.
                cache[AdIdService::class.java] = loaded ?: ServiceCache.NOT_FOUND
                service = loaded
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        return service
    }
}
