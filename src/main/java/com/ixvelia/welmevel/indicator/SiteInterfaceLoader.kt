/*
 * Returns the site manager, reusing the entry in the shared services map or else storing the first
 * implementation ServiceLoader finds. Exceptions are printed and give null.
 */
package com.ixvelia.welmevel.indicator

import com.ixvelia.welmevel.site.SiteManager as SiteInterface
import service.ServiceRegistry as ServiceCache
import java.util.ServiceLoader

internal object SiteInterfaceLoader : () -> SiteInterface? {
    override fun invoke(): SiteInterface? {
        // Cached implementation, loaded through ServiceLoader on first use
        return try {
            ServiceCache.services.getOrPut(SiteInterface::class.java) {
                ServiceLoader.load(SiteInterface::class.java).firstOrNull()
            } as? SiteInterface
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
