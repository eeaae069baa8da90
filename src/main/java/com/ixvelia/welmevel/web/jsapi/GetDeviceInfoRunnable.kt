/*
 * Answers a device-info request by serializing the UtilsApi device map into the caller's map under
 * "data" and sending the whole map as JSON.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.web.kit.AppWebGsonKit

class GetDeviceInfoRunnable(
    private val outer: UtilsApi,
    private val map: MutableMap<String, Any?>,
    private val handler: CompletionHandler
) : Runnable {
    override fun run() {
        val deviceInfo = outer.getDeviceInfoMap()
        val infoJson = AppWebGsonKit.getGson().toJson(deviceInfo)
        // This mutates the caller's map, and because "data" holds a JSON string, the final output
        // carries it as escaped text rather than a nested object.
        map["data"] = infoJson
        val result = AppWebGsonKit.getGson().toJson(map)
        handler.complete(result)
    }
}
