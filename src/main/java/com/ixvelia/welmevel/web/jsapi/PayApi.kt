/*
 * Exposes payment functions to the web page's JavaScript. getRiskInfo looks up a RiskControl
 * service, cached in ServiceRegistry.cache, and asks it to fetch IP information through a
 * RiskInfoCallback that answers the page. wechatPay packs the order fields into a Bundle and hands
 * them to invokeWxPay. The constructor chosen sets the mode: the WebViewWrapper-and-context form
 * marks background use and leaves activity null, and then both bridge methods refuse with a
 * preload error. Calls are reported under the "pay" namespace.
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
import com.ixvelia.welmevel.initialize.config.RiskControlImpl
import com.ixvelia.welmevel.web.WebLog
import com.ixvelia.welmevel.web.kit.RiskInfoCallback
import com.ixvelia.web.WebViewWrapper
import service.RiskControl
import service.ServiceRegistry
import java.util.ServiceLoader
import kotlin.collections.q_2
import kotlin.reflect.full.invokeWxPay
import kotlin.text.r_2
import org.json.JSONObject

class PayApi : BaseJavaApi {
    /**
     * Null in background mode; getRiskInfo needs it and refuses without it.
     */
    private val activity: Activity?
    private val url: String?
    private val mWebView: WebViewWrapper?
    private var isBackGroundUse = false
    private var context: Context? = null

    constructor(activity: Activity?, url: String?, mWebView: WebViewWrapper?) : super() {
        this.activity = activity
        this.url = url
        this.mWebView = mWebView
    }

    /**
     * url is read from the web view once, here, so later navigation does not change what Reporter
     * receives.
     */
    constructor(mWebView: WebViewWrapper, context: Context?) : super() {
        activity = null
        url = mWebView.url
        this.mWebView = mWebView
        this.context = context
        isBackGroundUse = true
    }

    @JavascriptInterface
    fun getRiskInfo(args: Any?, call: CompletionHandler?) {
        if (args is JSONObject) {
            // A null or empty result is turned into r_2.r(null, "invalid params", 1); anything
            // else goes to the page as is.
            val callback: (String?) -> Unit = { s ->
                if (!TextUtils.isEmpty(s)) {
                    call!!.complete(s)
                } else {
                    call!!.complete(r_2.r(null, "invalid params", 1))
                }
            }
            // Without an activity the page gets a preload error, and the return skips
            // Reporter.report.
            val mActivity: Activity = activity ?: run {
                call!!.complete(getResWrapperFail_Preload_Error("getRiskInfo"))
                WebLog.e("BaseJavaApi", "getRiskInfo isBackGroundUse return")
                return
            }
            // Looks the risk control service up through ServiceLoader, caching the result.
            val riskControl: RiskControl? = try {
                val cache = ServiceRegistry.cache
                val cached = cache[RiskControl::class.java]
                // A missing entry triggers a ServiceLoader lookup whose result is stored, or NONE
                // when nothing is found. After that, NONE reads as null and later calls skip
                // ServiceLoader. Any exception also yields null.
                if (cached == null) {
                    val loader = ServiceLoader.load(RiskControl::class.java)
                    val found = q_2.t0(loader)
                    cache[RiskControl::class.java] = found ?: ServiceRegistry.NONE
                    found as RiskControl?
                } else if (cached !== ServiceRegistry.NONE) {
                    cached as? RiskControl
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val riskControlImpl: RiskControlImpl?
            if (riskControl != null) {
                // This cast relies on the registered RiskControl being a RiskControlImpl.
                riskControlImpl = riskControl as RiskControlImpl
            } else {
                riskControlImpl = null
            }
            riskControlImpl?.getGoogleAdId()
            // Same lookup rule, but checking the cache first. Once the first lookup has stored an
            // entry, this reads it without ServiceLoader.
            val riskControlForInfo: RiskControl? = try {
                val cache = ServiceRegistry.cache
                val cached = cache[RiskControl::class.java]
                if (cached != null) {
                    if (cached !== ServiceRegistry.NONE) {
                        cached as? RiskControl
                    } else {
                        null
                    }
                } else {
                    val loader = ServiceLoader.load(RiskControl::class.java)
                    val found = q_2.t0(loader)
                    cache[RiskControl::class.java] = found ?: ServiceRegistry.NONE
                    found as RiskControl?
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // fetchIp receives the activity and callback wrapped in a RiskInfoCallback, and the
            // page's answer comes back through callback.
            riskControlForInfo?.let {
                val riskInfoCallback = RiskInfoCallback(mActivity, callback)
                it as RiskControlImpl
                it.fetchIp(riskInfoCallback)
            }
            // With no service, callback(null) sends the "invalid params" response.
            if (riskControlForInfo == null) {
                callback(null)
            }
        } else {
            call!!.complete(getResWrapperFail_H5_Param_Error(args))
        }
        // Reached on both args branches, but not after the missing-activity return.
        Reporter.report(url, methodNameSpace, "getRiskInfo")
    }

    @JavascriptInterface
    fun wechatPay(args: Any?, call: CompletionHandler?) {
        // The background check comes before the args check and returns without reporting.
        if (isBackGroundUse) {
            call!!.complete(getResWrapperFail_Preload_Error("wechatPay"))
            WebLog.e("BaseJavaApi", "wechatPay isBackGroundUse return")
            return
        }
        if (args is JSONObject) {
            val param = Bundle()
            // optString turns missing keys into empty strings, so the Bundle always carries all
            // seven keys.
            val appId = args.optString("appId")
            val partnerId = args.optString("partnerId")
            val prepayId = args.optString("prepayId")
            val packageValue = args.optString("packageValue")
            val nonceStr = args.optString("nonceStr")
            val timeStamp = args.optString("timeStamp")
            val sign = args.optString("sign")
            param.putString("appId", appId)
            param.putString("partnerId", partnerId)
            param.putString("prepayId", prepayId)
            param.putString("packageValue", packageValue)
            param.putString("nonceStr", nonceStr)
            param.putString("timeStamp", timeStamp)
            param.putString("sign", sign)
            // Whatever invokeWxPay returns is completed to the page unchanged.
            invokeWxPay(param) { `object` -> call!!.complete(`object`) }
        } else {
            // Non-JSONObject args get the same "invalid params" result used by fetch.
            call!!.complete(r_2.r(null, "invalid params", 1))
        }
        Reporter.report(url, methodNameSpace, "wechatPay")
    }

    // The woven bodies the join points (PayApi$JPImpl$0/1) proceed to.
    fun `getRiskInfo$aop_woven`(args: Any?, call: CompletionHandler?) = getRiskInfo(args, call)
    fun `wechatPay$aop_woven`(args: Any?, call: CompletionHandler?) = wechatPay(args, call)

    companion object {
        private val mHandler = Handler(Looper.getMainLooper())
        // Namespace under which Reporter logs every call from this class.
        private const val methodNameSpace = "pay"
    }
}
