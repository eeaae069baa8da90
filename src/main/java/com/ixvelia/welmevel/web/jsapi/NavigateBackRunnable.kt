/*
 * Steps the UtilsApi WebView back one entry in its history and logs the call; when mWebView is
 * null it does nothing.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.welmevel.web.WebLog

class NavigateBackRunnable(private val outer: UtilsApi) : Runnable {
        override fun run() {
            val wv = outer.mWebView
            if (wv != null) {
                WebLog.e("JSPostMessage", "${outer.activity} JavascriptInterface navigateBack call")
                wv.goBack()
            }
        }
    }
