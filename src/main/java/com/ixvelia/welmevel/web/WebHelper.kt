/*
 * Collects helpers that set up, drive and tear down the app's WebViews. initWebView sets the
 * custom user agent and the client wrappers, and injectJavaApi registers the JavaScript bridge
 * objects under their namespaces. getUrlHeaders builds the token and device id header map. The
 * evaluateJavascript helpers tell the page about lifecycle changes by running JSMethod scripts and
 * print any failure, while foFirstPage, removeWebViewWrapperParent and destoryWebView rewind,
 * detach or release a view.
 */
package com.ixvelia.welmevel.web

import service.LoginService
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebBackForwardList
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.ixvelia.bridge.DWebView
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.web.jsapi.AccountApi
import com.ixvelia.welmevel.web.jsapi.AppDeviceInfoApi
import com.ixvelia.welmevel.web.jsapi.BizApi
import com.ixvelia.welmevel.web.jsapi.DataApi
import com.ixvelia.welmevel.web.jsapi.DebugApi
import com.ixvelia.welmevel.web.jsapi.DeviceId
import com.ixvelia.welmevel.web.jsapi.NavigateBarApi
import com.ixvelia.welmevel.web.jsapi.NetworkApi
import com.ixvelia.welmevel.web.jsapi.PayApi
import com.ixvelia.welmevel.web.jsapi.PermissionApi
import com.ixvelia.welmevel.web.jsapi.RouterApi
import com.ixvelia.welmevel.web.jsapi.StorageApi
import com.ixvelia.welmevel.web.jsapi.TestApi
import com.ixvelia.welmevel.web.jsapi.TranslationApi
import com.ixvelia.welmevel.web.jsapi.UiApi
import com.ixvelia.welmevel.web.jsapi.UtilsApi
import com.ixvelia.welmevel.web.jsapi.WebApi
import com.ixvelia.welmevel.web.kit.AppWebKit
import com.ixvelia.web.INavigationAction
import com.ixvelia.web.INavigationBar
import com.ixvelia.web.IWebChromeClientCallback
import com.ixvelia.web.IWebViewClientCallback
import com.ixvelia.web.WebChromeClientWrapper
import com.ixvelia.web.WebViewClientWrapper
import com.ixvelia.web.WebViewWrapper
import java.util.HashMap
import java.util.ServiceLoader

object WebHelper {

    /**
     * Does nothing unless called on the main thread. Before destroy, the view is detached from its
     * parent and stripped of queued messages, history, children and tag, and any failure along the
     * way is only printed.
     */
    fun destoryWebView(webView: WebView) {
        try {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return
            }
            // Removing callbacks and messages with a null token clears everything queued on the
            // view's handler, so no posted work runs against the destroyed view.
            val handler = webView.handler
            if (handler != null) {
                handler.removeCallbacksAndMessages(null)
            }
            val parent = webView.parent
            if (parent != null) {
                parent as ViewGroup
                parent.removeView(webView)
            }
            webView.stopLoading()
            webView.settings.javaScriptEnabled = false
            webView.clearHistory()
            webView.clearView()
            webView.removeAllViews()
            webView.tag = null
            try {
                // destroy has its own catch, so a failure there is printed without skipping
                // anything, since it is the last step.
                webView.destroy()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    fun evaluateJavascript_InBackGround(webView: WebViewWrapper?) {
        try {
            // A null wrapper throws at the !! and the catch prints it, so the call then does
            // nothing.
            webView!!.evaluateJavascript("javascript:" + JSMethod.webInBackGround, null)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Unlike the other notifiers this one takes a non-null wrapper; like them, it runs the script
     * with no result callback.
     */
    fun evaluateJavascript_WebActive(webViewWrapper: WebViewWrapper) {
        try {
            webViewWrapper.evaluateJavascript("javascript:" + JSMethod.webActive, null)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    fun evaluateJavascript_WebClose(webView: WebViewWrapper?) {
        try {
            webView!!.evaluateJavascript("javascript:" + JSMethod.webClose, null)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    fun evaluateJavascript_WebInActive(webView: WebViewWrapper?) {
        try {
            webView!!.evaluateJavascript("javascript:" + JSMethod.webInActive, null)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Jumps to the first history entry in one step: with currentIndex 3, goBackOrForward(-3) lands
     * on entry 0. At index 0, or with an empty list (index -1), nothing moves.
     */
    fun foFirstPage(webView: WebViewWrapper){
        //回到首页
        val historyList: WebBackForwardList = webView.copyBackForwardList()
        val currentIndex: Int = historyList.currentIndex
        WebLog.d("PreLoadTag", "currentIndex  $currentIndex")
        if (currentIndex > 0) {
            webView.goBackOrForward(-currentIndex)
        }
    }

    /**
     * The token comes from the first LoginService provider found by the default loader or by
     * LoginService's own loader. Without one, or if loading throws, sectoken is set to an empty
     * string. A fresh map is built on each call, so the token reflects the login state at call
     * time.
     */
    fun getUrlHeaders(): Map<String, String> {
        val headerMap: MutableMap<String, String> = HashMap()
        //登录后获取sectoken
        val loginService = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull() ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val token = (loginService as LoginInterfaceImpl?)?.getUserToken() ?: ""
        headerMap["sectoken"] = token
        headerMap["deviceId"] = DeviceId.getDeviceId()
        return headerMap
    }

    fun initWebView(
        webViewWrapper: WebViewWrapper,
        callback: IWebViewClientCallback,
        callbackChrome: IWebChromeClientCallback
    ) {
        // Remote debugging of web contents is enabled only when the app is debuggable.
        DWebView.setWebContentsDebuggingEnabled(AppWebKit.appIsDebuggable())
        val settings = webViewWrapper.settings
        WebLog.d("HHH_WWW", "call webView userAgent")
        WebLog.d("HHH_WWW", "webView default userAgent " + settings.userAgentString)
        // The agent is read before it is replaced, so the marker and pairs are appended to the
        // current agent. An agent that already holds the marker is kept as it is.
        val defaultUserAgent = settings.userAgentString
        //设置自己的自定义参数
        val userAgentImmersive = UserAgentUtils.getUserAgentImmersive(defaultUserAgent!!)
        WebLog.d("HHH_WWW", "last userAgent setUserAgentString= $userAgentImmersive")
        settings.userAgentString = userAgentImmersive
        // Each wrapper takes the given callback, so page and chrome events reach the caller
        // through those interfaces.
        webViewWrapper.webViewClient = WebViewClientWrapper(callback)
        webViewWrapper.webChromeClient = WebChromeClientWrapper(callbackChrome)
        WebLog.d("HHH_WWW", "setWebViewClient")
        WebLog.d("HHH_WWW", "setWebChromeClient")
    }

    /**
     * Each bridge object except the account and test ones is built with the intent url. The
     * account object is registered exactly as passed in, including when it is null.
     */
    fun injectJavaApi(
        activity: AppCompatActivity,
        webViewWrapper: WebViewWrapper,
        api: AccountApi?,
        mIntentUrl: String,
        iNavigationAction: INavigationAction,
        iNavigationBar: INavigationBar
    ) {
        webViewWrapper.addJavascriptObject(NetworkApi(mIntentUrl), "network")
        webViewWrapper.addJavascriptObject(StorageApi(mIntentUrl), "storage")
        webViewWrapper.addJavascriptObject(BizApi(mIntentUrl), "biz")
        webViewWrapper.addJavascriptObject(UtilsApi(activity, iNavigationAction, mIntentUrl, webViewWrapper), "utils")
        webViewWrapper.addJavascriptObject(
            WebApi(activity,iNavigationAction,iNavigationBar,mIntentUrl,webViewWrapper),"web")
        webViewWrapper.addJavascriptObject(RouterApi(activity, iNavigationAction, mIntentUrl, webViewWrapper), "router")
        webViewWrapper.addJavascriptObject(AppDeviceInfoApi(activity, mIntentUrl), "base")
        webViewWrapper.addJavascriptObject(PayApi(activity, mIntentUrl, webViewWrapper), "pay")
        webViewWrapper.addJavascriptObject(TranslationApi(activity, mIntentUrl), "translation")
        webViewWrapper.addJavascriptObject(api, "account")
        webViewWrapper.addJavascriptObject(NavigateBarApi(iNavigationBar, mIntentUrl), "bar")
        webViewWrapper.addJavascriptObject(UiApi(mIntentUrl), "ui")
        webViewWrapper.addJavascriptObject(PermissionApi(activity, mIntentUrl), "permission")
        webViewWrapper.addJavascriptObject(DataApi(mIntentUrl), "data")
        // The debug and just_test namespaces exist only in debuggable builds.
        if (AppWebKit.appIsDebuggable()) {
            webViewWrapper.addJavascriptObject(DebugApi(mIntentUrl), "debug")
            webViewWrapper.addJavascriptObject(TestApi(), "just_test")
        }
        // These log lines name only some of the namespaces registered above.
        WebLog.d("HHH_WWW", "call injectJavaApi")
        WebLog.d("HHH_WWW", "inject network")
        WebLog.d("HHH_WWW", "inject storage")
        WebLog.d("HHH_WWW", "inject utils")
        WebLog.d("HHH_WWW", "inject account")
        WebLog.d("HHH_WWW", "inject bar")
        WebLog.d("HHH_WWW", "inject base")
    }

    /**
     * Detaches the wrapper from a ViewGroup parent, since a view can have only one parent before
     * it is attached elsewhere. Any failure is printed and ignored.
     */
    fun removeWebViewWrapperParent(webView: WebViewWrapper) {
        try {
            val parent = webView.parent
            if (parent != null && parent is ViewGroup) {
                val viewGroup = parent
                viewGroup.removeView(webView)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
