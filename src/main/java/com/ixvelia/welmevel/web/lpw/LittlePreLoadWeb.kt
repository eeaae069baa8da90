/*
 * Creates a web view for the given URL straight away, registers the JavaScript API objects the
 * page can call, installs clients that route page events to a DefaultClientCallback, and then
 * loads the URL. Callers subscribe with an ILpwListener through addListener, signal visibility
 * with show and hide, and call destroy when finished. After destroy, only the methods that check
 * webViewWrapper for null keep working.
 */
package com.ixvelia.welmevel.web.lpw

import android.app.Activity
import android.webkit.JavascriptInterface
import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.web.UserAgentUtils
import com.ixvelia.welmevel.web.WebHelper
import com.ixvelia.welmevel.web.WebLog
import com.ixvelia.welmevel.web.jsapi.AppDeviceInfoApi
import com.ixvelia.welmevel.web.jsapi.BizApi
import com.ixvelia.welmevel.web.jsapi.DataApi
import com.ixvelia.welmevel.web.jsapi.NetworkApi
import com.ixvelia.welmevel.web.jsapi.PermissionApi
import com.ixvelia.welmevel.web.jsapi.RouterApi
import com.ixvelia.welmevel.web.jsapi.StorageApi
import com.ixvelia.welmevel.web.jsapi.UiApi
import com.ixvelia.welmevel.web.jsapi.UtilsApi
import com.ixvelia.welmevel.web.jsapi.WebApi
import com.ixvelia.web.WebChromeClientWrapper
import com.ixvelia.web.WebViewClientWrapper
import com.ixvelia.web.WebViewWrapper
import org.json.JSONObject

class LittlePreLoadWeb(private val activity: Activity, private var webUrl: String) {

    private var webViewWrapper: WebViewWrapper? = null

    /**
     * Created on first use, which happens in initWebClient during init; the JavaScript overrides
     * read it only when the page calls them.
     */
    private val callback by lazy { DefaultClientCallback() }

    /**
     * initWebWrapper must run first, because initWebClient configures webViewWrapper only when it
     * is non-null.
     */
    init {
        //create web view and init
        initWebWrapper()
        initWebClient()
        // Loaded after every JavaScript object is registered and the page clients are installed,
        // so the page can call them on first load.
        webViewWrapper?.loadUrl(webUrl)
    }

    /**
     * init web client
     */
    private fun initWebClient() {
        webViewWrapper?.apply {
            // The existing user agent string is passed through UserAgentUtils and written back, so
            // requests from this page carry the changed agent.
            var userAgent: String = settings.userAgentString
            userAgent = UserAgentUtils.getUserAgent(userAgent)
            WebLog.d("HHH_WWW", "last userAgent setUserAgentString= $userAgent")
            settings.userAgentString = userAgent
            // Both clients are given the same callback object, so their events reach one shared
            // listener list.
            webViewClient = WebViewClientWrapper(callback)
            webChromeClient = WebChromeClientWrapper(callback)
        }
    }


    /**
     * init web core and message listener
     */
    private fun initWebWrapper() {
        // The field is set before any object is registered, and the anonymous API subclasses
        // receive the local wrapper directly.
        val wrapper = WebViewWrapper(activity)
        webViewWrapper = wrapper
        wrapper.apply {
                addJavascriptObject(NetworkApi(webUrl), "network")

                addJavascriptObject(StorageApi(webUrl), "storage")
                addJavascriptObject(BizApi(webUrl), "biz")
                // Anonymous subclasses let back and message calls from the page also reach the
                // listeners, after the base behaviour has run.
                addJavascriptObject(object : UtilsApi(wrapper, context) {

                    @JavascriptInterface
                    override fun navigateBack(data: Any?) {
                        super.navigateBack(data)
                        callback.onNavBack(data)
                    }

                    @JavascriptInterface
                    override fun postMessage(arg: Any?, handler: CompletionHandler) {
                        super.postMessage(arg, handler)
                        // Only JSONObject arguments are forwarded. A null passes this type check
                        // but is dropped by the next test, and any other type, such as a string,
                        // is ignored.
                        if (arg == null || arg is JSONObject) {
                            val jsonObject: JSONObject? = (arg as JSONObject?)
                            if (jsonObject != null) {
                                callback.onPostMessage(jsonObject)
                            }
                        }
                    }
                }, "utils")
                addJavascriptObject(object : WebApi(wrapper, context) {

                    @JavascriptInterface
                    override fun navigateBack(data: Any?) {
                        super.navigateBack(data)
                        callback.onNavBack(data)
                    }

                    @JavascriptInterface
                    override fun postMessage(arg: Any?, handler: CompletionHandler) {
                        super.postMessage(arg, handler)
                        if (arg == null || arg is JSONObject) {
                            val jsonObject: JSONObject? = (arg as JSONObject?)
                            if (jsonObject != null) {
                                callback.onPostMessage(jsonObject)
                            }
                        }
                    }
                }, "web")
                // Only postMessage is overridden here, so back calls made through router are not
                // forwarded to listeners.
                addJavascriptObject(object : RouterApi(wrapper, context) {
                    @JavascriptInterface
                    override fun postMessage(arg: Any?, handler: CompletionHandler?) {
                        super.postMessage(arg, handler)
                        if (arg == null || arg is JSONObject) {
                            val jsonObject: JSONObject? = (arg as JSONObject?)
                            if (jsonObject != null) {
                                callback.onPostMessage(jsonObject)
                            }
                        }
                    }
                }, "router")
                //ui
                addJavascriptObject(UiApi(webUrl), "ui")
                //permission
                addJavascriptObject(PermissionApi(activity, webUrl), "permission")
                addJavascriptObject(DataApi(webUrl), "data")
                addJavascriptObject(AppDeviceInfoApi(activity, webUrl), "base")
            }

    }


    fun addListener(listener: ILpwListener) {
        callback.addLwpListener(listener)
    }

    fun removeListener(listener: ILpwListener) {
        callback.removeLwpListener(listener)
    }

    /**
     * Listeners are cleared first, so none receives events fired while the web view is destroyed.
     * Afterwards show, hide and reloadUrl do nothing, and getWebView throws.
     */
    fun destroy() {
        callback.clearListener()
        webViewWrapper?.destroy()
        webViewWrapper = null
    }

    /**
     * Evaluates WebHelper's active-state script in the page; hide evaluates the inactive one. Both
     * are no-ops after destroy.
     */
    fun show() {
        webViewWrapper?.let {
            WebHelper.evaluateJavascript_WebActive(it)
        }
    }

    fun hide() {
        webViewWrapper?.let {
            WebHelper.evaluateJavascript_WebInActive(it)
        }
    }

    /**
     * Throws NullPointerException once destroy has run.
     */
    fun getWebView(): WebViewWrapper {
        return webViewWrapper!!
    }

    /**
     * Stores and loads the new URL, but the JavaScript API objects keep the URL they were built
     * with in initWebWrapper.
     */
    fun reloadUrl(webUrl: String) {
        this.webUrl = webUrl
        webViewWrapper?.loadUrl(webUrl)
    }
}
