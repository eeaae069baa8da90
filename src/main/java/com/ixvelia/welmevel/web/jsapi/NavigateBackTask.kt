/*
 * Moves the api's WebView back one history entry after logging the call. When there is no WebView
 * it does nothing.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.welmevel.web.WebLog

class NavigateBackTask(
	private val api: UtilsApi
) : Runnable {
	override fun run() {
		if (api.mWebView != null) {
			WebLog.e("JSPostMessage", "${api.activity} JavascriptInterface navigateBack call")
			api.mWebView?.goBack()
		}
	}
}
