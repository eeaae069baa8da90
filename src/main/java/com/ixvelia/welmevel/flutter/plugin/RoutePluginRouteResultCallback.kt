/*
 * Wraps each router response with AppUtils.successJson before passing it to the held result, if
 * there is one.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import app.util2.AppUtils

internal class RoutePluginRouteResultCallback(private val mResult: BasePlugin.SafeResult?) :
    (String) -> Unit {
    override fun invoke(response: String) {
        mResult?.success(AppUtils.successJson(response))
    }
}
