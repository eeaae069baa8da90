/*
 * Returns the first ServiceLoader provider of a class, or null when none exists or iterating
 * throws; results are never cached.
 */
package com.ixvelia.welmevel.web.jsapi

import java.util.ServiceLoader

object AppWebServiceHelper {
    fun <Service> load(clazz: Class<Service>): Service? {
        val iterator = ServiceLoader.load(clazz).iterator()
        try {
            if (iterator.hasNext()) return iterator.next()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
