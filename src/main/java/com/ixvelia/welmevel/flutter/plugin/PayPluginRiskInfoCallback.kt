/*
 * Forwards each risk-info string to the held result's success call, skipping it when null.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin

internal class PayPluginRiskInfoCallback(private val mResult: BasePlugin.SafeResult?) :
    (String) -> Unit {
    override fun invoke(riskInfo: String) {
        mResult?.success(riskInfo)
    }
}
