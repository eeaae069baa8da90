/*
 * Reports location results to the page. On success, the JSON string built by the api goes under
 * data in the success envelope. On failure, code, msg and empty data are sent after two known
 * error codes are mapped.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.web.kit.AppWebGsonKit
import com.ixvelia.location.LocationInfo
import com.ixvelia.location.LocationListener2

import java.util.HashMap

class LocationCallback(private val api: UtilsApi, private val handler: CompletionHandler) : LocationListener2 {
    override fun onLocationSuccess(info: LocationInfo) {}
    override fun onLocationFailed(errorCode: Int, errorMsg: String) {
        var code: Int = errorCode
        var msg: String? = errorMsg
        // 10001 becomes code 1 and 10002 becomes code 2, each with its own fixed message. Any
        // other code, such as 10003, is sent as is, with the original message.
        if (code == 10001) {
            code = 1
            msg = "没有权限"
        } else if (code == 10002) {
            code = 2
            msg = "定位失败"
        }
        val map: MutableMap<String, Any?> = HashMap()
        map["code"] = code
        map["msg"] = msg
        map["data"] = ""
        val json: String = AppWebGsonKit.getGson().toJson(map)
        handler.complete(json)
    }

    override fun onLocationSuccessNew(info: LocationInfo, rawString: String) {
        // The api builds the location JSON from both the parsed info and the raw string. It is
        // stored as a string, so data holds JSON text.
        val data: String = api.getLocationInfoJsonString(info, rawString)
        val successMap: MutableMap<Any?, Any?> = api.getSuccessMap()
        successMap["data"] = data
        val json: String = AppWebGsonKit.getGson().toJson(successMap)
        handler.complete(json)
    }
}
