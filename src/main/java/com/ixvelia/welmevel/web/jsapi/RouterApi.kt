/*
 * Exposes two JavaScript bridge methods under the "router" namespace: openUrl opens another page
 * and waits for its result, and postMessage passes the current page's JSON to
 * ActivityResultHelper.returnResult. The constructor picks the mode. The activity form serves a
 * visible page. The WebView-and-context form marks background use, where both methods reply at
 * once with a preload error. Work that touches the activity runs through AppWebHandler.post.
 * openUrl files its callback in ActivityResultHelper.pendingResults under a request code that
 * travels with the opened page. Outside background use, each call is reported to Reporter with the
 * url, namespace and method name.
 */
package com.ixvelia.welmevel.web.jsapi

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.nativeability.ActivityResultHelper
import com.ixvelia.welmevel.web.WebLog
import com.ixvelia.welmevel.web.kit.AppWebHandler
import com.ixvelia.web.INavigationAction
import com.ixvelia.web.WebViewWrapper
import kotlin.reflect.full.a_2
import kotlin.text.r_2
import org.json.JSONObject

open class RouterApi : BaseJavaApi {
    private val mWebView: WebViewWrapper
    private var context: Context? = null
    /**
     * Null in the background constructor; both methods dereference it only after the
     * isBackGroundUse check has returned early.
     */
    private val activity: Activity?
    private val iNavigationAction: INavigationAction?
    private val url: String?
    private var isBackGroundUse = false

    constructor(
        activity: Activity?,
        iNavigationAction: INavigationAction?,
        url: String,
        mWebView: WebViewWrapper
    ) {
        this.activity = activity
        this.iNavigationAction = iNavigationAction
        this.url = url
        this.mWebView = mWebView
        isBackGroundUse = false
    }

    constructor(mWebView: WebViewWrapper, context: Context?) {
        // The url is read once here, so Reporter receives the address the WebView had when this
        // object was built.
        this.url = mWebView.getUrl()
        this.mWebView = mWebView
        this.context = context
        this.activity = null
        this.iNavigationAction = null
        isBackGroundUse = true
    }


    companion object {
        private const val methodNameSpace = "router"
        private val mHandler = Handler(Looper.getMainLooper())
    }

    @JavascriptInterface
    fun openUrl(args: Any?, callBack: CompletionHandler?) {
        // Background instances have no activity to navigate from, so the call is answered with a
        // preload error and is not reported.
        if (isBackGroundUse) {
            callBack!!.complete(getResWrapperFail_Preload_Error("openUrl"))
            WebLog.e("BaseJavaApi", "openUrl isBackGroundUse return")
            return
        }
        if (args is JSONObject) {
            AppWebHandler.post {
                // A missing jumpUrl reads as empty and is rejected below with "invalid params" and
                // code 1.
                val jumpUrl = args.optString("jumpUrl")
                val finishCurrentPage = args.optBoolean("finishCurrentPage", false)
                val currentActivity = activity!!
                // Runs later with the opened page's result, which is wrapped with "success" and
                // code 0.
                val callback: (String?) -> Unit = { res ->
                    callBack!!.complete(r_2.r(res, "success", 0))
                }
                if (TextUtils.isEmpty(jumpUrl)) {
                    callBack!!.complete(r_2.r(null, "invalid params", 1))
                } else {
                    // Register the callback under a new request code so the opened page can report back
                    val requestCode = ActivityResultHelper.requestCode
                    // Advancing the counter keeps each pending callback under its own key; for
                    // example, a value of 5 registers code 5 and leaves 6 for the next call.
                    ActivityResultHelper.requestCode = requestCode + 1
                    ActivityResultHelper.pendingResults[requestCode] = callback
                    // Targets that are not http or https are treated as routes and get the code as
                    // a query parameter, so "detail" becomes "detail?bridgeJumpCode=5" and
                    // "detail?id=1" becomes "detail?id=1&bridgeJumpCode=5".
                    if (!jumpUrl.startsWith("http://") && !jumpUrl.startsWith("https://")) {
                        val routeUrl = if (jumpUrl.contains("?")) {
                            "$jumpUrl&bridgeJumpCode=$requestCode"
                        } else {
                            "$jumpUrl?bridgeJumpCode=$requestCode"
                        }
                        a_2.U(routeUrl).navigate(currentActivity)
                    } else {
                        // Web addresses open through the "web"/"home" target, and the url and
                        // request code travel as extras instead of inside the url.
                        val request = a_2.T("web", "home")
                        val bundle = Bundle()
                        bundle.putString("url", jumpUrl)
                        bundle.putInt("bridgeJumpCode", requestCode)
                        request.setExtras(bundle)
                        request.navigate(currentActivity)
                    }
                    // The home page is never finished
                    if (finishCurrentPage && !currentActivity.isDestroyed && !currentActivity.isFinishing
                        && currentActivity.javaClass.name != "com.ixvelia.welmevel.home.activity.HomePageActivity"
                    ) {
                        // The current page is finished only after navigate has been called, and
                        // only when it is not already finishing or destroyed.
                        currentActivity.finish()
                    }
                }
            }

        } else {
            // Non-JSON args are rejected on the same handler, so both outcomes reply from
            // AppWebHandler.
            AppWebHandler.post {
                callBack!!.complete(getResWrapperFail_H5_Param_Error(args))
            }

        }
        // Reporting does not wait for the posted work and happens for valid and invalid args
        // alike.
        Reporter.report(
            url,
            methodNameSpace,
            "openUrl"
        )
    }

    @JavascriptInterface
    open fun postMessage(args: Any?, callBack: CompletionHandler?) {
        if (isBackGroundUse) {
            callBack!!.complete(getResWrapperFail_Preload_Error("postMessage"))
            WebLog.e("BaseJavaApi", "postMessage isBackGroundUse return")
            return
        }
        if (args is JSONObject) {
            AppWebHandler.post {
                // The whole JSON body goes over as a string, together with the activity, and any
                // result passed to the lambda reaches callBack unwrapped.
                ActivityResultHelper.returnResult(
                    { res -> callBack!!.complete(res) },
                    activity!!,
                    args.toString()
                )
            }
        } else {
            AppWebHandler.post {
                callBack!!.complete(getResWrapperFail_H5_Param_Error(args))
            }
        }
        Reporter.report(
            url,
            methodNameSpace,
            "postMessage"
        )
    }


    // Bodies that the join points (OpenUrlJoinPoint, PostMessageJoinPoint) proceed to.
    fun `openUrl$aop_woven`(args: Any?, callBack: CompletionHandler?) = openUrl(args, callBack)
    fun `postMessage$aop_woven`(args: Any?, callBack: CompletionHandler?) = postMessage(args, callBack)
}
