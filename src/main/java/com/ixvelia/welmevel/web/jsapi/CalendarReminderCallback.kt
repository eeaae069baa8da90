/*
 * Turns the outcome of a calendar reminder into a bridge reply. Success reuses the api's success
 * envelope with empty data. Failure builds its own map with the same keys, code, msg and data,
 * from the values it is given.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.web.kit.AppWebGsonKit
import com.ixvelia.welmevel.web.kit.CalendarReminderWrapper

import java.util.HashMap

class CalendarReminderCallback(private val api: UtilsApi, private val handler: CompletionHandler) :
    CalendarReminderWrapper.Callback {
    override fun success() {
        val map: MutableMap<Any?, Any?> = api.successMap
        map["data"] = ""
        val json: String = AppWebGsonKit.getGson().toJson(map)
        handler.complete(json)
    }

    override fun fail(code: Int, msg: String) {
        // A fresh map is built here, so the failure reply never touches the api's success
        // envelope.
        val map: MutableMap<String, Any> = HashMap()
        map["code"] = code
        map["msg"] = msg
        map["data"] = ""
        val json: String = AppWebGsonKit.getGson().toJson(map)
        handler.complete(json)
    }
}
