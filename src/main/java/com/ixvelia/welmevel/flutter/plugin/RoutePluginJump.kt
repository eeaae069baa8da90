/*
 * Opens a page named by the jumpUrl argument of a method call and appends the call's other
 * arguments to it as query parameters. The router's answer returns through a route callback, and
 * missing input gets an invalid-params reply.
 */
package com.ixvelia.welmevel.flutter.plugin

import android.net.Uri
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import com.ixvelia.welmevel.nativeability.RouterUtils
import app.util2.AppUtils
import io.flutter.plugin.common.MethodCall

internal class RoutePluginJump(
    private val routerPlugin: RouterPlugin,
    private val call: MethodCall,
    private val mResult: BasePlugin.SafeResult?
) {
    fun run() {
        // With no activity or no argument map, this answers the caller with code 1.
        val context = routerPlugin.mActivity
        val args = call.arguments as Map<String, Any>?
        if (context == null || args == null) {
            mResult?.success(AppUtils.buildJsonResult(null, "invalid params", 1))
            return
        }
        val url = args.get("jumpUrl")
        val params = args.toMutableMap()
        params.remove("jumpUrl")
        if (url != null) {
            var finalUrl = url.toString()
            // Remaining arguments become query parameters; on failure the URL is used as given
            if (!params.isEmpty()) {
                try {
                    val uriBuilder = Uri.parse(finalUrl).buildUpon()
                    for (entry in params.entries) {
                        uriBuilder.appendQueryParameter(
                            entry.key,
                            entry.value.toString()
                        )
                    }
                    finalUrl = uriBuilder.build().toString()
                } catch (ignored: Throwable) {
                }
            }

            // A missing or non-Boolean finishCurrentPage value counts as false.
            val jumpFlag = params.get("finishCurrentPage") as? Boolean ?: false

            // The callback wraps the router's response before returning it to the caller.
            RouterUtils.openPage(
                context,
                finalUrl,
                "flutter",
                jumpFlag,
                RoutePluginRouteResultCallback(mResult)
            )
        } else {
            // A missing jumpUrl gets the same code-1 answer as a missing activity or argument map.
            if (mResult != null) {
                mResult.success(AppUtils.buildJsonResult(null, "invalid params", 1))
            }
        }
    }
}
