package com.ixvelia.welmevel.web.jsapi

import android.content.Intent
import android.os.Bundle
import com.ixvelia.welmevel.web.WebActivity
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import router.Router
import unnamed.BundleUtils
import org.json.JSONObject

class NavigateUrlTask(
	private val api: UtilsApi,
	private val jsonObject: JSONObject,
	private val finishCurrentPage: Boolean
) : Runnable {
	override fun run() {
		var resultUrl = jsonObject.optString("jumpUrl")
		if (resultUrl.startsWith("http") || resultUrl.startsWith("https")) {
			// The URL is decoded only for the needLogin=1 test, so an encoded needLogin%3D1 still
			// matches. The undecoded URL is what gets passed on.
			val needLogin = if (resultUrl.contains("needLogin")) {
				try {
					URLDecoder.decode(resultUrl, "UTF-8")
				} catch (e: Throwable) {
					resultUrl
				}
			} else resultUrl
			if (needLogin.contains("needLogin=1")) {
				val bundle1 = BundleUtils.singleStringBundle("url", resultUrl)
				val link = Router.route("web", "home")
				link.addExtras(bundle1)
				link.open(api.activity)
			} else {
				try {
					val uri = URI(resultUrl)
					val path = uri.path
					if (path.lowercase().endsWith(".pdf")) {
						resultUrl = "file:///android_asset/pdf_js/web/viewer.html?file=${URLEncoder.encode(resultUrl, "UTF-8")}"
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
				val intent = Intent(api.activity, WebActivity::class.java)
				intent.putExtra("url", resultUrl)
				// The new page starts for result with request code 1234567 before the current page
				// may be finished.
				api.activity!!.startActivityForResult(intent, 1234567)
				if (finishCurrentPage) {
					api.activity!!.finish()
				}

			}
		} else if (resultUrl.startsWith("exampleapp://")) {
			if (resultUrl.startsWith("exampleapp://web/home?url=https://") || resultUrl.startsWith("exampleapp://web/home?url=http://")) {
				resultUrl = resultUrl.replace("exampleapp://web/home?url=", "")
				android.util.Log.d("BaseJavaApi", "URLBridge with: resultUrl:$resultUrl")
				val bundle = Bundle()
				bundle.putString("url", resultUrl)
				val link1 = Router.route("web", "home")
				link1.addExtras(bundle)
				link1.open(api.activity)
			} else {
				android.util.Log.d("BaseJavaApi", "URLBridge.withUrl: resultUrl:$resultUrl")
				Router.fromUrl(resultUrl).open(api.activity)
			}
			if (finishCurrentPage) {
				api.activity!!.finish()
			}

		} else if (resultUrl.startsWith("file://")) {
			val intent = Intent(api.activity, WebActivity::class.java)
			intent.putExtra("url", resultUrl)
			api.activity!!.startActivityForResult(intent, 1234567)
			if (finishCurrentPage) {
				api.activity!!.finish()
			}

		}
	}
}
