package com.ixvelia.welmevel.login.ui

import android.view.View
import report.EventReporter

/**
 * 每次 WebView 回调验证结果时调用。
 */
internal fun CodeVerifyDialog.handleCodeVerified(
    ticket: String?,
    type: String?
) {
    // This only acts while the animation plays, so repeated verify callbacks leave the view
    // unchanged.
    viewBinding.loadingView.let {
        if (it.isPlaying) {
            it.pause()
            it.visibility = View.GONE
        }
    }
    // The reported flag treats empty strings as failure. The branch below checks only for null.
    val success = !ticket.isNullOrEmpty() && !type.isNullOrEmpty()
    EventReporter.reportEvent(
        11650, "dev_log", "preloadCode", "verify",
        androidx.constraintlayout.core.widgets.analyzer.a_2.u("success", success.toString())
    )
    if (ticket != null && type != null) {
        callback.onVerifySuccess(ticket, type)
    } else {
        callback.onVerifyFailed()
    }
}
