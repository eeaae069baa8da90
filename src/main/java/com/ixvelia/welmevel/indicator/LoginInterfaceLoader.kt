/*
 * Returns the login service, reusing the entry in the shared services map or else storing the
 * first implementation ServiceLoader finds. Any exception is printed and yields null.
 */
package com.ixvelia.welmevel.indicator

import service.LoginService as LoginInterface
import service.ServiceRegistry as ServiceCache
import java.util.ServiceLoader

internal object LoginInterfaceLoader : () -> LoginInterface? {
    override fun invoke(): LoginInterface? {
        // Cached implementation, loaded through ServiceLoader on first use
        return try {
            ServiceCache.services.getOrPut(LoginInterface::class.java) {
                ServiceLoader.load(LoginInterface::class.java).firstOrNull()
            } as? LoginInterface
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
