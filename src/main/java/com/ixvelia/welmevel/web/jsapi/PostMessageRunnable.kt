/*
 * Delivers a page's postMessage data. If WebActivity started this activity for a result, args goes
 * back as the "datas" extra of result code 999999; otherwise it goes to
 * WebViewDataCallbackManager. Either way handler is completed with UtilsApi's
 * successMapWithEmptyDataJson.
 */
package com.ixvelia.welmevel.web.jsapi

import android.content.Intent
import android.text.TextUtils
import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.web.WebActivity
import com.ixvelia.welmevel.web.WebLog
import com.ixvelia.welmevel.web.WebViewDataCallbackManager

class PostMessageRunnable(
    private val outer: UtilsApi,
    private val args: Any,
    private val handler: CompletionHandler
) : Runnable {
    override fun run() {
        // getCallingActivity is null unless this activity was started with startActivityForResult,
        // so that case falls to the else branch.
        val callerComponentName = outer.activity!!.getCallingActivity()
        if (callerComponentName != null && TextUtils.equals(callerComponentName.getClassName(), WebActivity::class.java.name)) {
            WebLog.e("JSPostMessage", "${outer.activity} JavascriptInterface postMessage call activity.setResult datas=$args")
            val intent = Intent()
            intent.putExtra("datas", args.toString())
            // Started from WebActivity: hand the data back as the activity result
            outer.activity!!.setResult(999999, intent)
            handler.complete(outer.successMapWithEmptyDataJson)
        } else {
            handler.complete(outer.successMapWithEmptyDataJson)
            val datas = args.toString().replace(" ", "")
            // Spaces are removed only for this test, so "{ }" also counts as empty and is reported
            // as null; otherwise the untouched text is passed on.
            if (datas == "{}") {
                WebViewDataCallbackManager.dataCallback(null)
            } else {
                WebViewDataCallbackManager.dataCallback(args.toString())
            }
        }
    }
}
