/*
 * Exposes network work to the web page's JavaScript through a bridge. request and fetch read a
 * path, base URL, method, body, key and three header or parameter objects from a JSONObject, pass
 * them to NetworkUtils and send the outcome back through the CompletionHandler. performanceTrack
 * copies the page's timing fields into a JSONObject and posts them to AppWebHandler, which then
 * runs the net tracker on that tracker's own executor. Bridge methods end by reporting their name
 * under the "network" namespace with the page url given to the constructor; only request's
 * blank-path return skips that report.
 */
package com.ixvelia.welmevel.web.jsapi

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.nativeability.NativeCallback
import com.ixvelia.welmevel.nativeability.NetworkUtils
import com.ixvelia.welmevel.nettrack.NetMonitorTrack
import com.ixvelia.welmevel.web.WebLog
import com.ixvelia.welmevel.web.kit.AppWebGsonKit
import com.ixvelia.welmevel.web.kit.AppWebHandler
import kotlin.text.r_2
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor's url is the page address passed to Reporter, not the target of any request.
 */
@SuppressLint("all")
class NetworkApi(private val url: String?) : BaseJavaApi() {

    companion object {
        private const val TAG = "NetworkApi"
        /**
         * Namespace under which Reporter logs every call from this class.
         */
        private const val methodNameSpace = "network"

        // Hands the H5 network timings to the net tracker, if one is set up.
        private fun performanceTrackTask(args: JSONObject, tag: String) {
            val tracker = NetMonitorTrack.instance.track
            if (tracker != null) {
                // netInfo starts empty and goes to trackH5 alongside args; when no tracker is set
                // the timings are simply dropped.
                val netInfo = JSONObject()
                tracker.executor.execute {
                    tracker.trackH5(args, netInfo, tag)
                }
            }
        }
    }

    /**
     * Args that are not a JSONObject, or that have a blank path, get the parameter-error wrapper
     * at once. Otherwise the reply comes from NativeCallback and is serialized with the shared
     * Gson.
     */
    @JavascriptInterface
    fun request(args: Any?, call: CompletionHandler?) {
        if (args is JSONObject) {
            // Missing keys read as empty strings, and the three object fields come back null when
            // they are absent or not objects.
            val basicUrl = args.optString("basicUrl", "")
            val encryptKey = args.optString("encryptKey", "")
            val method = args.optString("method", "")
            val resultPath = args.optString("path", "")
            val mHeaders = args.optJSONObject("headers")
            val mBasicHeader = args.optJSONObject("basicHeader")
            val mBasicParams = args.optJSONObject("basicParams")
            val mBody = args.optString("body", "")
            WebLog.e(TAG, "resultPath:$resultPath")
            WebLog.e(TAG, "body:$mBody")
            WebLog.e(TAG, "headers:$mHeaders")
            WebLog.e(TAG, "basicHeader:$mBasicHeader")
            WebLog.e(TAG, "basicParams:$mBasicParams")
            // Trimming with it <= ' ' strips spaces and control characters, so a path of "  "
            // counts as empty. The early return also skips Reporter.report.
            if (resultPath.trim { it <= ' ' }.isEmpty()) {
                call!!.complete(getResWrapperFail_H5_Param_Error(args))
                return
            } else {
                NetworkUtils.request(resultPath, basicUrl, method, mBody, encryptKey, mHeaders, mBasicHeader, mBasicParams, object : NativeCallback {
                    override fun onFail(errorCode: Int, message: String) {
                        val data = HashMap<String, Any?>()
                        data["code"] = errorCode
                        data["msg"] = message
                        // For example, errorCode 404 with message "not found" gives
                        // {"code":404,"msg":"not found"}.
                        val json = AppWebGsonKit.getGson().toJson(data)
                        WebLog.e(TAG, "onFail path:$resultPath\n$json")
                        call!!.complete(json)
                    }

                    override fun onSuccess(data: String) {
                        val dataB = HashMap<String, Any?>()
                        dataB["code"] = 0
                        dataB["msg"] = "success"
                        // data goes in as a string, so a JSON payload reaches the page as an
                        // escaped string value, not as a nested object.
                        dataB["data"] = data
                        val json = AppWebGsonKit.getGson().toJson(dataB)
                        WebLog.e(TAG, "onSuccess network:$resultPath\n$json")
                        call!!.complete(json)
                    }
                })
            }
        } else {
            call!!.complete(getResWrapperFail_H5_Param_Error(args))
        }
        Reporter.report(url, methodNameSpace, "request")
    }

    /**
     * Unlike request, this has no blank-path check and passes NetworkUtils.fetch's result to the
     * page unchanged. Non-JSONObject args get r_2.r(null, "invalid params", 1) instead of the
     * parameter-error wrapper.
     */
    @JavascriptInterface
    fun fetch(args: Any?, call: CompletionHandler?) {
        if (args is JSONObject) {
            val basicUrl = args.optString("basicUrl", "")
            val encryptKey = args.optString("encryptKey", "")
            val method = args.optString("method", "")
            val resultPath = args.optString("path", "")
            val mHeaders = args.optJSONObject("headers")
            val mBasicHeader = args.optJSONObject("basicHeader")
            val mBasicParams = args.optJSONObject("basicParams")
            val mBody = args.optString("body", "")
            WebLog.e(TAG, "resultPath:$resultPath")
            WebLog.e(TAG, "body:$mBody")
            WebLog.e(TAG, "headers:$mHeaders")
            WebLog.e(TAG, "basicHeader:$mBasicHeader")
            WebLog.e(TAG, "basicParams:$mBasicParams")
            NetworkUtils.fetch(resultPath, basicUrl, method, mBody, encryptKey, mHeaders, mBasicHeader, mBasicParams) { result -> call!!.complete(result) }
        } else {
            call!!.complete(r_2.r(null, "invalid params", 1))
        }
        // Reached on both branches, so every fetch call is reported.
        Reporter.report(url, methodNameSpace, "fetch")
    }

    /**
     * One-way call with no CompletionHandler. Each field is read with optString, so a missing key
     * is stored as an empty string.
     */
    @JavascriptInterface
    fun performanceTrack(args: Any?) {
        if (args is JSONObject) {
            val host = args.optString("host")
            val url = args.optString("url")
            val resptime = args.optString("resptime")
            val status = args.optString("status")
            val dnstime = args.optString("dnstime")
            val tcptime = args.optString("tcptime")
            val ssltime = args.optString("ssltime")
            val fptime = args.optString("fptime")
            val rptime = args.optString("rptime")
            val tls = args.optString("tls")
            val errorlog = args.optString("errorlog")
            val proxyip = args.optString("proxyip")
            val ipaddr = args.optString("ipaddr")
            val monitorInfo = JSONObject()
            try {
                monitorInfo.put("host", host)
                monitorInfo.put("url", url)
                monitorInfo.put("resptime", resptime)
                monitorInfo.put("status", status)
                monitorInfo.put("dnstime", dnstime)
                monitorInfo.put("tcptime", tcptime)
                monitorInfo.put("ssltime", ssltime)
                monitorInfo.put("fptime", fptime)
                monitorInfo.put("rptime", rptime)
                monitorInfo.put("tls", tls)
                monitorInfo.put("errorlog", errorlog)
                monitorInfo.put("proxyip", proxyip)
                monitorInfo.put("ipaddr", ipaddr)
            } catch (e: JSONException) {
            }
            // The key is the hash of the page's url as a decimal string, for example -12345
            // becomes "-12345". Two pages with the same url share a key.
            val monitorTrackKey = url.hashCode().toString() + ""
            try {
                // Tracking is posted to AppWebHandler rather than run inside the bridge call;
                // anything thrown while posting is printed and swallowed.
                AppWebHandler.post(Runnable { performanceTrackTask(monitorInfo, monitorTrackKey) })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            WebLog.e("performanceTrack", "args is not a JSONObject")
        }
        // This url is the constructor field, since the local url exists only inside the if block.
        Reporter.report(url, methodNameSpace, "performanceTrack")
    }

    // Bodies that the join points proceed to: each runs the bridge method of the same stem.
    fun fetchWoven(params: Any?, handler: CompletionHandler) = fetch(params, handler)
    fun performanceTrackWoven(params: Any?) = performanceTrack(params)
    fun requestWoven(params: Any?, handler: CompletionHandler) = request(params, handler)

}
