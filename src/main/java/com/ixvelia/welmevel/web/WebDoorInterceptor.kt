/*
 * Handles a bridge action by reading a url and options from its bundle and launching
 * DialogWebActivity or WebActivity. Local and PDF urls go straight to the activity with a title
 * bar. Http(s) and router urls carry extra extras and start for a result when the context is an
 * Activity, and anything else is only logged. The callback is handed to WebViewDataCallbackManager
 * before any check, so it is replaced even when nothing is launched.
 */
package com.ixvelia.welmevel.web

import urlroute.CallAction2
import callback.ActionCall
import content.holder.ContextHolder
import bridge.ActionData
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.ixvelia.welmevel.web.kit.WebRouterUrl
import java.net.URI
import java.net.URISyntaxException

/**
 * Opens the url of a bridge call in WebActivity or DialogWebActivity.
 */
class WebDoorInterceptor : CallAction2 {
    @Throws(URISyntaxException::class)
    override fun actCall(
        context: ContextHolder?,
        actionParams: ActionData?,
        callback: ActionCall<*>?
    ) {
        WebViewDataCallbackManager.setDataCallback(callback)
        val androidContext = context?.context ?: return
        if (actionParams == null) {
            return
        }
        val params = actionParams.extras.bundle() ?: return
        var url = params.getString("url")?:""
        val urlObj = Uri.parse(url)
        // A path such as /docs/Guide.PDF matches after lowercasing. The url is then wrapped,
        // encoded, as the file parameter of the bundled pdf.js viewer, which takes the file:
        // branch below.
        if (urlObj.path?.lowercase()?.endsWith(".pdf") == true) url =
            "file:///android_asset/pdf_js/web/viewer.html?file=${Uri.encode(url)}"

        // a link carries the code as text (router openUrl, route config); a bundle as an Int
        val bridgeJumpCode = params.getString("bridgeJumpCode")?.toIntOrNull() ?: params.getInt("bridgeJumpCode")
        val intent: Intent = if (params.getBoolean("isDialogActivity", false)) {
            Intent(androidContext, DialogWebActivity::class.java)
        } else {
            Intent(androidContext, WebActivity::class.java)
        }
        if (url.isBlank()) {
            return
        }
        if (url.startsWith("file:")) {
            intent.putExtra("url", url)
            intent.putExtra("needTitleBar", true)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (androidContext !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            androidContext.startActivity(intent)
        } else {
            val isWebUrl = URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)
            var isRouterUrl = false
            if (!isWebUrl) isRouterUrl = WebRouterUrl.isRightWelmevelWebRouterUrl(url)
            // A router url is rewritten into the form the web activity can open before it goes
            // into the intent.
            if (isRouterUrl) url = WebRouterUrl.getCanHandleRouter(url)
            val isPreload = params.getString("isPreLoad")
            val isAutoReload = params.getString("isAutoReload")
            val originUrl = params.getString("originUrl")
            val extendParam = params.getString("extendParam")
            val title = params.getString("title")
            // Only an http(s) origin is passed on, with webpreload=1 turned into webpreload=0; any
            // other origin becomes an empty string.
            val originHeadUrl =
                if (originUrl != null && (URLUtil.isHttpUrl(originUrl) || URLUtil.isHttpsUrl(originUrl))) originUrl.replace(
                    "webpreload=1",
                    "webpreload=0"
                ) else ""
            // -1 marks a dimension or resource that the bundle did not supply.
            val widthPx = params.getInt("dialogWidthPx", -1)
            val heightPx = params.getInt("dialogHeightPx", -1)
            val urlRes = params.getInt("urlRes", -1)
            if (isWebUrl || isRouterUrl) {
                intent.putExtra("url", url)
                intent.putExtra("isPreLoad", isPreload ?: "")
                intent.putExtra("isAutoReload", isAutoReload ?: "")
                intent.putExtra("originUrl", originHeadUrl)
                intent.putExtra("extendParam", extendParam ?: "")
                intent.putExtra("title", title ?: "")
                intent.putExtra("dialogWidthPx", widthPx)
                intent.putExtra("dialogHeightPx", heightPx)
                intent.putExtra("urlRes", urlRes)
                if (androidContext is Activity) {
                    // The bridge jump code is used as the request code. A plain context cannot
                    // receive results, so in that case the activity is started in a new task
                    // instead.
                    androidContext.startActivityForResult(intent, bridgeJumpCode)
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    androidContext.startActivity(intent)
                }
            } else {
                WebLog.e(TAG, "url is error url = $url")
            }
        }
    }

    companion object {
        private const val TAG = "WebDoorInterceptor"
    }
}
