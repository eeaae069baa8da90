/*
 * Collects risk-control info for the api's activity and replies through RiskControlCallback. The
 * activity must be non-null here.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.web.kit.AppWebRiskControlInfo

class RiskControlTask(val api: UtilsApi, val handler: CompletionHandler) : Runnable {
    override fun run() {
        AppWebRiskControlInfo.riskControlInfo(api.activity!!, RiskControlCallback(this))
    }
}
