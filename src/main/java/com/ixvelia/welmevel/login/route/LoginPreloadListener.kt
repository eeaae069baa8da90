/*
 * Receives messages from the preloaded code-check WebView and writes them into the shared
 * LoginSession state. A "verifyCode" message stores the ticket and its type. The load success and
 * error messages record how the preload ended and pass a status map to c_2.J. On back navigation
 * every pending CodeVerifyBridge gets the stored ticket, and then the ticket and the list are
 * reset, so each ticket is handed out only once.
 */
package com.ixvelia.welmevel.login.route

import android.graphics.Bitmap
import android.webkit.WebView
import com.facebook.appevents.cloudbridge.c_2
import com.ixvelia.welmevel.web.lpw.ILpwListener
import org.json.JSONObject

/**
 * 登录页 WebView 预加载监听器
 * 处理 verifyCode 页面返回的验证结果
 */
class LoginPreloadListener : ILpwListener {

    override fun onGetMessage(obj: JSONObject) {
        if (obj.has("key")) {
            when (obj.optString("key")) {
                "verifyCode" -> {
                    // 通过 JS bridge 拿到 ticket 数据
                    obj.opt("data")?.let { data ->
                        if (data is JSONObject) {
                            // optString yields an empty string, not null, when a field is absent.
                            LoginSession.ticket = data.optString("ticket")
                            LoginSession.ticketType = data.optString("type")
                        }
                    }
                }

                "verifyLoadedSuccess" -> {
                    // 上报验证码页面预加载结果，first 表示是否为首次加载完成
                    val first = (!LoginSession.preloadFinished).toString()
                    // first is "true" only for the first success since finishLogin last reset
                    // preloadFinished. Later successes send "false".
                    val params = mapOf("success" to "true", "first" to first)
                    c_2.J(11650, "dev_log", "preloadCode", "status", params)
                    // This is set after the report, so first reflects the state before this load.
                    LoginSession.preloadFinished = true
                    LoginSession.preloadSucceeded = true
                }

                "verifyLoadedError" -> {
                    // An error also marks the preload finished, so a later success reports first
                    // as "false".
                    LoginSession.preloadFinished = true
                    val params = mapOf("success" to "false")
                    c_2.J(11650, "dev_log", "preloadCode", "status", params)
                    LoginSession.preloadSucceeded = false
                }
            }
        }
    }

    override fun onNavigateBack(navigateType: Any?) {
        // The ticket is still null here if no "verifyCode" message arrived, and bridges then
        // receive nulls.
        LoginSession.pendingCallbacks.forEach { callback ->
            callback.dispatchCodeVerify(
                LoginSession.ticket,
                LoginSession.ticketType
            )
        }
        // Clearing after dispatch keeps a second back navigation from resending the same ticket.
        LoginSession.ticket = null
        LoginSession.ticketType = null
        LoginSession.pendingCallbacks.clear()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // The list is not cleared here, so these bridges also get the later back-navigation
        // dispatch.
        LoginSession.pendingCallbacks.forEach {
            it.notifyPageFinished()
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, icon: Bitmap?) {

    }
}
