/*
 * Resolves an AdIdService through ServiceLoader once and caches it in ServiceRegistry's map under
 * its class, printing any exception and returning null.
 */
package com.ixvelia.welmevel.base.datareport

import service.AdIdService
import service.ServiceRegistry as ServiceCache
import java.util.ServiceLoader
import kotlin.jvm.internal.Lambda

internal object ReportUtilTempMapInterfaceLambda: Lambda<AdIdService?>(0), Function0<AdIdService?> {
    override fun invoke(): AdIdService? {
        return try {
            val cacheKey = AdIdService::class.java
            val cached = ServiceCache.cache[cacheKey]
            when {
                cached != null -> {
                    // The absent marker means an earlier scan found nothing, and a cached value of
                    // another type also gives null through the safe cast.
                    if (cached === ServiceCache.absent) null else cached as? AdIdService
                }
                else -> {
                    val loaded = ServiceLoader.load(cacheKey).firstOrNull()
                    ServiceCache.cache[cacheKey] = loaded ?: ServiceCache.absent
                    loaded
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
