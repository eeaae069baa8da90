/*
 * Carries out one route call for RoutePlugin. It reads the argument map, appends every entry
 * except jumpUrl to the URL's query, and routes from the plugin's activity either to a web page or
 * to a URL-based route. Before routing it takes the next number from
 * ActivityResultHelper.requestCode and registers the ResultCallback under that number in
 * pendingResults, so the page's result can be matched back later. The same number travels with the
 * route as bridgeJumpCode, and afterwards the current activity may be finished.
 */
package com.ixvelia.welmevel.flutter.plugin

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import com.ixvelia.welmevel.nativeability.ActivityResultHelper
import com.ixvelia.welmevel.nativeability.NativeSuccessCallback
import kotlin.reflect.full.a_2
import kotlin.text.r_2
import io.flutter.plugin.common.MethodCall

/**
 * Opens the page behind `jumpUrl` for a route call.
 * 1. Gather arguments from the method call.
 * 2. Append extra query params to the URL when present.
 * 3. Dispatch the route.
 * 4. Optionally finish the current page after jumping.
 */
class JumpUrlAction(
    private val plugin: RoutePlugin,
    private val mCall: MethodCall,
    private val mResult: BasePlugin.SafeResult?,
) {

    fun execute() {
        // Without an activity or an argument map, the caller gets the invalid-params reply.
        val activity = plugin.mActivity
        val arguments = mCall.arguments as Map<*, *>?
        if (activity == null || arguments == null) {
            mResult?.success(r_2.r(null, "invalid params", 1))
            return
        }
        val jumpUrl = arguments["jumpUrl"]
        // jumpUrl is removed from a mutable copy, so only the remaining entries become query
        // parameters.
        val argumentsMap = arguments.toMutableMap()
        argumentsMap.remove("jumpUrl")
        val finishCurrentPage: Boolean
        if (jumpUrl != null) {
            var url = jumpUrl.toString()
            if (argumentsMap.isNotEmpty()) {
                try {
                    val builder = Uri.parse(url).buildUpon()
                    for (entry in argumentsMap.entries) {
                        builder.appendQueryParameter(
                            entry.key as String,
                            entry.value!!.toString(),
                        )
                    }
                    url = builder.build().toString()
                } catch (e: Throwable) {
                    // URL was invalid, use original URL
                }
            }
            // finishCurrentPage stays in argumentsMap, so it is also appended to the URL above;
            // only a boolean true counts.
            finishCurrentPage = argumentsMap["finishCurrentPage"] == true
            val resultCallback = ResultCallback(mResult, 0)
            // An empty url invokes the callback with null and routes nothing.
            if (TextUtils.isEmpty(url)) {
                resultCallback.invoke(null)
                return
            }
            // With finishCurrentPage set, the callback is invoked before routing, and the same
            // callback is still registered below.
            if (finishCurrentPage) {
                resultCallback.invoke(null)
            }
            // The shared counter is read and then incremented, so successive jumps get distinct
            // codes: if 7 is used here, the next jump gets 8.
            val requestCode = ActivityResultHelper.requestCode
            ActivityResultHelper.requestCode = requestCode + 1
            ActivityResultHelper.pendingResults[requestCode] = resultCallback
            // http and https URLs open through the web route, with the URL and the code as extras;
            // any other URL is routed directly with bridgeJumpCode added to its query.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                val routerRequest = a_2.T("web", "home")
                val bundle = Bundle()
                bundle.putString("url", url)
                bundle.putInt("bridgeJumpCode", requestCode)
                routerRequest.addExtras(bundle)
                routerRequest.setExceptionListener(NativeSuccessCallback(resultCallback, 0))
                routerRequest.routeFromContext(activity)
            } else {
                val finalUrl = if (url.contains("?")) {
                    "$url&bridgeJumpCode=$requestCode"
                } else {
                    "$url?bridgeJumpCode=$requestCode"
                }
                val routerRequest = a_2.U(finalUrl)
                routerRequest.setExceptionListener(NativeSuccessCallback(resultCallback, 1))
                routerRequest.routeFromContext(activity)
            }
            // The activity is finished only while it is neither destroyed nor finishing, and never
            // when it is HomePageActivity.
            if (finishCurrentPage && !activity.isDestroyed) {
                if (!activity.isFinishing) {
                    if (activity.javaClass.name != "com.ixvelia.welmevel.home.activity.HomePageActivity") {
                        activity.finish()
                        return
                    }
                }
            }
            return
        }
        // Reached only when the map has no jumpUrl entry or holds null under it.
        mResult?.success(r_2.r(null, "invalid params", 1))
    }

    companion object {
        /**
         * Replies to Flutter with the outcome of the jump.
         */
        fun replySuccess(result: BasePlugin.SafeResult?, json: String?) {
            result?.success(r_2.s(6, json))
        }
    }
}
