package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.welmevel.web.WebLog

class NavigateBackTask(
	private val api: UtilsApi
) : Runnable {
	override fun run() {
		if (api.webView != null) {
			WebLog.e("JSPostMessage", "${api.activity} JavascriptInterface navigateBack call")
			api.webView?.goBack()
		}
	}
}
