/*
 * Finishes a code verification: hides any playing loading animation, passes the success flag to
 * c_2.J, then hands the result to the callback.
 */
package com.ixvelia.welmevel.login.ui

import android.view.View
import com.facebook.appevents.cloudbridge.c_2

/**
 * 每次 WebView 回调验证结果时调用。
 */
internal fun CodeVerifyDialog.handleCodeVerified(
    ticket: String?,
    type: String?
) {
    binding.pagView.let {
        if (it.isPlaying) {
            it.pause()
            it.visibility = View.GONE
        }
    }
    val success = !ticket.isNullOrEmpty() && !type.isNullOrEmpty()
    c_2.J(
        11650, "dev_log", "preloadCode", "verify",
        mapOf("success" to success.toString())
    )
    // Only a null ticket or type cancels; empty strings still go to onCodeVerifyCallback although
    // success is false.
    if (ticket != null && type != null) {
        callback.onCodeVerifyCallback(ticket, type)
    } else {
        callback.onCancel()
    }
}
