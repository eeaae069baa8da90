/*
 * Puts the risk-control result string under data in the api's success envelope and completes the
 * task's handler with it.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.welmevel.web.kit.AppWebGsonKit

class RiskControlCallback(val task: RiskControlTask) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        val map: MutableMap<Any?, Any?> = task.api.successMap
        map["data"] = p1
        val json: String = AppWebGsonKit.getGson().toJson(map)
        task.handler.complete(json)
    }
}
