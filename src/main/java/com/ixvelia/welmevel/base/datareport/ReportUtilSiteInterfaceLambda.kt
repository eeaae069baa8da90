/*
 * Lazily finds a SiteManager implementation through ServiceLoader and memoizes it in the
 * ServiceRegistry cache shared with the sibling lookups. The first call scans and stores either
 * the result or the absent marker, and later calls read the cache, turning the marker into null.
 * Exceptions are printed and give null.
 */
package com.ixvelia.welmevel.base.datareport

import service.ServiceRegistry as ServiceCache
import com.ixvelia.welmevel.site.SiteManager as SiteInterface
import java.util.ServiceLoader
import kotlin.jvm.internal.Lambda

internal object ReportUtilSiteInterfaceLambda: Lambda<SiteInterface?>(0), Function0<SiteInterface?> {
    override fun invoke(): SiteInterface? {
        return try {
            val cacheKey = SiteInterface::class.java
            val cached = ServiceCache.cache[cacheKey]
            when {
                cached != null -> {
                    if (cached === ServiceCache.absent) null else cached as? SiteInterface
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
