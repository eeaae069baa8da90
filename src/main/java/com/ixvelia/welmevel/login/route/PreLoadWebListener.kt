/*
 * Relays events from the preloaded verification page into LoginRouteState. When a page finishes,
 * every registered page listener is told. Keyed JSON messages set the ticket or the readiness
 * flags. Navigate-back delivers the ticket, then clears it and the listener list, so each
 * registration gets at most one onVerified.
 */
package com.ixvelia.welmevel.login.route

import android.graphics.Bitmap
import android.webkit.WebView
import com.ixvelia.welmevel.web.lpw.ILpwListener
import org.json.JSONObject
import com.facebook.appevents.cloudbridge.c_2

class PreLoadWebListener : ILpwListener {
    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {

    }

    override fun onPageFinished(webView: WebView?, url: String?) {

        LoginRouteState.pageListeners.forEach {
            it.onPageLoaded()
        }
    }

    override fun onGetMessage(jsonObject: JSONObject) {
        // Messages without "key" are ignored, and unrecognised keys match no branch.
        if (!jsonObject.has("key")) return
        when (jsonObject.optString("key")) {
            "verifyCode" -> {
                jsonObject.opt("data").let {
                    if (it is JSONObject) {
                        val actionCallback = LoginRouteState.actionCallback
                        // org.json optString returns "" for a missing field, so the ticket becomes
                        // empty rather than null. Non-object data leaves the ticket unchanged.
                        LoginRouteState.ticket = it.optString("ticket")
                        LoginRouteState.ticketType = it.optString("type")
                    }
                }
            }

            "verifyLoadedSuccess" -> {
                // "first" is true only if no success or error has been seen since the last reset.
                c_2.J(
                    11650, "dev_log", "preloadCode", "status", mapOf(
                        "success" to "true",
                        "first" to (!LoginRouteState.hasVerified).toString()
                    )
                )
                LoginRouteState.hasVerified = true
                LoginRouteState.preLoadReady = true
            }

            "verifyLoadedError" -> {
                // An error also sets hasVerified, so a later success logs first=false.
                LoginRouteState.hasVerified = true
                c_2.J(
                    11650, "dev_log", "preloadCode", "status", mapOf(
                        "success" to "false",
                    )
                )
                LoginRouteState.preLoadReady = false
            }
        }
    }

    override fun onNavigateBack(webView: Any?) {
        LoginRouteState.pageListeners.forEach {
            // The ticket is still null here if no "verifyCode" message arrived.
            it.onVerified(LoginRouteState.ticket, LoginRouteState.ticketType)
        }
        LoginRouteState.ticket = null
        LoginRouteState.ticketType = null
        // The list is cleared after the loop, not inside it. Listeners must re-register to hear
        // the next verification.
        LoginRouteState.pageListeners.clear()
    }

}
