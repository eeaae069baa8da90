/*
 * Returns the first AppBasicInfoProvider found by ServiceLoader and caches the result in
 * ServiceRegistry's shared map, keyed by the interface class. A lookup that finds nothing stores
 * the absent marker, so later calls return null without scanning again; any exception is printed
 * and yields null.
 */
package com.ixvelia.welmevel.base.datareport

import service.AppBasicInfoProvider
import service.ServiceRegistry as ServiceCache
import java.util.ServiceLoader
import kotlin.jvm.internal.Lambda

internal object ReportUtilAppBasicInfoProviderLambda: Lambda<AppBasicInfoProvider?>(0), Function0<AppBasicInfoProvider?> {
    override fun invoke(): AppBasicInfoProvider? {
        return try {
            val cacheKey = AppBasicInfoProvider::class.java
            val cached = ServiceCache.cache[cacheKey]
            when {
                cached != null -> {
                    if (cached === ServiceCache.absent) null else cached as? AppBasicInfoProvider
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
