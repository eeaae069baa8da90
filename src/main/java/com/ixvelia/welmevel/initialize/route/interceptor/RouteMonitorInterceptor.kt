package com.ixvelia.welmevel.initialize.route.interceptor

import app.bridge2.AppHelper
import bridge.ActionData
import com.qualerel.urlroute.core.interceptor.BaseInterceptor
import content.holder.ContextHolder

/**
 * Global interceptor ("routeMonitor"): records every route the app opens, with the target it
 * resolved to, and lets it through.
 */
class RouteMonitorInterceptor : BaseInterceptor() {

    override fun intercept(invoker: ContextHolder?, bridgeData: ActionData?): Int {
        val url = bridgeData?.deepLink?.buildUrl()
        val target = bridgeData?.route?.className
        AppHelper.logInfo("RouteMonitor", "route : $url -> $target")
        return 0
    }
}
