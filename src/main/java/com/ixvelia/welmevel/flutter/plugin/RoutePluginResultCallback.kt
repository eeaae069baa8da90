/*
 * Sends each router response string to the held result's success call, skipping it when null.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin

internal class RoutePluginResultCallback(private val mResult: BasePlugin.SafeResult?) :
    (String) -> Unit {
    override fun invoke(response: String) {
        mResult?.success(response)
    }
}
