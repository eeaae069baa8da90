/*
 * Puts the risk-control string as data in the API's success map and completes the task's handler
 * with that map as JSON.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.welmevel.web.kit.AppWebGsonKit

class RiskControlResultCallback(private val task: RiskControlTask) : (String) -> Unit {
    override fun invoke(riskControlInfo: String) {
        val successMap: MutableMap<Any, Any> = task.api.successMap
        successMap["data"] = riskControlInfo
        val successMapJson = AppWebGsonKit.getGson().toJson(successMap)
        task.handler.complete(successMapJson)
    }

}
