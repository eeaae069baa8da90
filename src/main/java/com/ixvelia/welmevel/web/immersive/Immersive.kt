/*
 * Reports whether immersive translation is on, using the first RemoteConfigAccessor that
 * ServiceLoader finds.
 */
package com.ixvelia.welmevel.web.immersive

import com.ixvelia.welmevel.remoteconfig.RemoteConfigAccessor
import java.util.ServiceLoader

fun immersiveEnabled(): Boolean {
    val config = try {
        var accessor = ServiceLoader.load(RemoteConfigAccessor::class.java).firstOrNull()
        if (accessor == null) {
            accessor = ServiceLoader.load(RemoteConfigAccessor::class.java, RemoteConfigAccessor::class.java.classLoader).firstOrNull()
        }
        accessor
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }?.getConfig("translateSwitch") as Int?
    return config == 1
}
