package com.ixvelia.welmevel.web.jsapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.ixvelia.welmevel.web.WebActivity
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.reflect.full.a_2
import org.json.JSONObject
import unnamed.BundleUtils

class OpenUrlRunnable(
    private val outer: UtilsApi,
    private val jsonObject: JSONObject,
    private val finishCurrentPage: Boolean
) : Runnable {
    override fun run() {
        // A missing jumpUrl matches none of the prefixes below, so the call then does nothing.
        val jumpUrl = jsonObject.optString("jumpUrl")
        // Any string beginning with "http" takes this branch, https included.
        if (jumpUrl.startsWith("http") || jumpUrl.startsWith("https")) {
            var targetUrl: String
            // Only URLs containing needLogin are percent-decoded, so an encoded needLogin%3D1
            // becomes needLogin=1 and still matches the check below; a decoding failure keeps the
            // raw URL.
            targetUrl = if (jumpUrl.contains("needLogin")) {
                try {
                    URLDecoder.decode(jumpUrl, "UTF-8")
                } catch (e: Throwable) {
                    jumpUrl
                }
            } else {
                jumpUrl
            }
            if (targetUrl.contains("needLogin=1")) {
                // The route receives the original, undecoded jumpUrl, not targetUrl.
                val bundle = BundleUtils.singleStringBundle("url", jumpUrl)
                val router = a_2.T("web", "home")
                router.addExtras(bundle)
                router.routeFromContext(outer.activity)
            } else {
                // Only the lowercased path is tested, so a path ending in .PDF matches but a .pdf
                // in the query does not; on a match the whole original URL is URL-encoded into the
                // file parameter.
                var resultUrl = jumpUrl
                try {
                    val uri = URI(jumpUrl)
                    // A malformed URI or one without a path throws here; the catch prints it and
                    // resultUrl stays the plain jumpUrl.
                    val path = uri.path.lowercase()
                    if (path.endsWith(".pdf")) {
                        resultUrl = "file:///android_asset/pdf_js/web/viewer.html?file=" + URLEncoder.encode(jumpUrl, "UTF-8")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val intent = Intent(outer.activity, WebActivity::class.java)
                intent.putExtra("url", resultUrl)
                // Launches WebActivity with request code 1234567; outer.activity must be non-null.
                outer.activity!!.startActivityForResult(intent, 1234567)
                if (finishCurrentPage) {
                    outer.activity!!.finish()
                }
            }
        } else if (jumpUrl.startsWith("welmevel://")) {
            val resultUrl: String
            if (jumpUrl.startsWith("welmevel://web/home?url=https://") || jumpUrl.startsWith("welmevel://web/home?url=http://")) {
                resultUrl = jumpUrl.replace("welmevel://web/home?url=", "")
                Log.d("BaseJavaApi", "URLBridge with: resultUrl:$resultUrl")
                val bundle = Bundle()
                bundle.putString("url", resultUrl)
                val router = a_2.T("web", "home")
                router.addExtras(bundle)
                router.routeFromContext(outer.activity)
            } else {
                resultUrl = jumpUrl
                Log.d("BaseJavaApi", "URLBridge.withUrl: resultUrl:$resultUrl")
                a_2.U(resultUrl).routeFromContext(outer.activity)
            }
            if (finishCurrentPage) {
                outer.activity!!.finish()
            }
        } else if (jumpUrl.startsWith("file://")) {
            val intent = Intent(outer.activity, WebActivity::class.java)
            intent.putExtra("url", jumpUrl)
            outer.activity!!.startActivityForResult(intent, 1234567)
            if (finishCurrentPage) {
                outer.activity!!.finish()
            }
        }
    }
}
