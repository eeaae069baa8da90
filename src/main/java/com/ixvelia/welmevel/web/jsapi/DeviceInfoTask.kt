/*
 * Answers a device-info request. The api's device map is turned into JSON under "data", then the
 * whole caller map is serialized and sent.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.web.kit.AppWebGsonKit

class DeviceInfoTask(
	private val api: UtilsApi,
	private val map: MutableMap<String, Any?>,
	private val handler: CompletionHandler
) : Runnable {
	override fun run() {
		val data = api.getDeviceInfoMap()
		// The entry is a JSON string, so the reply nests it encoded, as in "data":"{\"k\":\"v\"}".
		map["data"] = AppWebGsonKit.getGson().toJson(data)
		val json = AppWebGsonKit.getGson().toJson(map)
		handler.complete(json)
	}
}
