package com.ixvelia.welmevel.login.ui

import android.widget.FrameLayout
import com.ixvelia.welmevel.login.route.LoginRouteState
import report.EventReporter

/**
 * 将预加载的 WebView 挂载到验证码对话框并立即显示。
 */
internal fun CodeVerifyDialog.showPreloadState(
    dialogContainer: FrameLayout,
    preloadSuccess: Boolean
) {
    EventReporter.reportEvent(
        11650, "dev_log", "preloadCode", "show",
        androidx.constraintlayout.core.widgets.analyzer.a_2.u("prelaod", preloadSuccess.toString())
    )
    // On success the preloaded WebView is attached as is. Otherwise the loading animation runs and
    // a new preload is requested before attaching.
    if (preloadSuccess) {
        LoginRouteState.callback.add(listener)
        LoginRouteState.preLoadWeb?.also {
            val dialog = this@showPreloadState
            val webView = it.webView
            it.show()
            dialogContainer.addView(webView)
            // Dismissal detaches the shared WebView, because a View can have only one parent. It
            // also unregisters listener, so preLoadWeb can be attached to a later dialog.
            dialog.setOnDismissListener { di ->
                it.hide()
                dialogContainer.removeView(webView)
                LoginRouteState.callback.remove(listener)
            }
        }
    } else {
        viewBinding.loadingView.let {
            if (!it.isPlaying) {
                it.setPath("assets://login_web_loading.pag")
                // -1 loops the animation until the verify callback pauses it.
                it.setRepeatCount(-1)
                it.play()
            }
        }
        LoginRouteState.callback.add(listener)
        LoginRouteState.preLoadWeb?.also {
            val dialog = this@showPreloadState
            LoginRouteState.preload(1, null, true)
            val webView = it.webView
            it.show()
            dialogContainer.addView(webView)
            dialog.setOnDismissListener { di ->
                it.hide()
                dialogContainer.removeView(webView)
                LoginRouteState.callback.remove(listener)
            }
        }
    }
}
