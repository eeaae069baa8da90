/*
 * Delivers a page's message to whoever opened it, and completes the bridge call with an empty
 * success reply in both cases. If this activity was started for result by a WebActivity, the text
 * goes back as the "datas" extra with code 999999. Otherwise it goes to
 * WebViewDataCallbackManager.
 */
package com.ixvelia.welmevel.web.jsapi

import android.content.Intent
import android.text.TextUtils
import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.web.WebActivity
import com.ixvelia.welmevel.web.WebLog
import com.ixvelia.welmevel.web.WebViewDataCallbackManager

class PostMessageTask(
	private val api: UtilsApi,
	private val args: Any?,
	private val handler: CompletionHandler
) : Runnable {
	override fun run() {
		// callingActivity is non-null only when the activity was started for result.
		val callingActivity = api.activity!!.callingActivity
		if (callingActivity != null && TextUtils.equals(callingActivity.className, WebActivity::class.java.name)) {
			WebLog.e("JSPostMessage", "${api.activity} JavascriptInterface postMessage call activity.setResult datas=${args.toString()}")
			val intent = Intent()
			intent.putExtra("datas", args.toString())
			api.activity!!.setResult(999999, intent)
			val json = api.successMapWithEmptyDataJson
			handler.complete(json)
		} else {
			val json2 = api.successMapWithEmptyDataJson
			handler.complete(json2)
			// 调用set页面的传给值到回调中
			if (args.toString().replace(" ", "") == "{}") {
				WebViewDataCallbackManager.dataCallback(null)
			} else {
				WebViewDataCallbackManager.dataCallback(args.toString())
			}
		}
	}
}
