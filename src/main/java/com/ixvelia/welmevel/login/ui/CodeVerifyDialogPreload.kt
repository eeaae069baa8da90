/*
 * Attaches the shared preloaded WebView held by LoginSession to the verify dialog's container, and
 * detaches it again. Both branches add the dialog's verifyHelper to LoginSession.pendingCallbacks,
 * show the web, add its view to the container and set a CodeVerifyDismissListener;
 * detachPreloadWeb reverses those steps. The fallback branch also starts a looping loading
 * animation and calls startPreload before taking the view.
 */
package com.ixvelia.welmevel.login.ui

import android.widget.FrameLayout
import com.facebook.appevents.cloudbridge.c_2
import com.ixvelia.welmevel.login.route.LoginSession
import com.ixvelia.welmevel.web.lpw.LittlePreLoadWeb
import com.ixvelia.web.WebViewWrapper

/**
 * 将预加载的 WebView 挂载到验证码对话框并立即显示。
 */
internal fun CodeVerifyDialog.showPreloadState(
    dialogContainer: FrameLayout,
    preloadSuccess: Boolean
) {
    c_2.J(
        11650, "dev_log", "preloadCode", "show",
        mapOf("prelaod" to preloadSuccess.toString())
    )
    if (preloadSuccess) {
        LoginSession.pendingCallbacks.add(verifyHelper)
        LoginSession.preLoadWeb?.also {
            val dialog = this@showPreloadState
            val webView = it.getWebView()
            it.show()
            dialogContainer.addView(webView)
            // The last argument is 0 here and 1 in the fallback branch.
            dialog.setOnDismissListener(CodeVerifyDismissListener(it, dialogContainer, webView, dialog, 0))
        }
    } else {
        binding.pagView.let {
            // The isPlaying check keeps an animation that is already running from being restarted.
            if (!it.isPlaying) {
                it.setPath("assets://login_web_loading.pag")
                it.setRepeatCount(-1)
                it.play()
            }
        }
        LoginSession.pendingCallbacks.add(verifyHelper)
        LoginSession.preLoadWeb?.also {
            val dialog = this@showPreloadState
            LoginSession.startPreload(null, true)
            val webView = it.getWebView()
            it.show()
            dialogContainer.addView(webView)
            dialog.setOnDismissListener(CodeVerifyDismissListener(it, dialogContainer, webView, dialog, 1))
        }
    }
}

/**
 * The dialog's dismissal (CodeVerifyDismissListener): detaches the shared preloaded WebView and
 * unregisters the dialog's verify callback.
 */
internal fun detachPreloadWeb(web: LittlePreLoadWeb, container: FrameLayout, webView: WebViewWrapper, dialog: CodeVerifyDialog) {
    // Undoes the attach steps of either branch; the view is removed from the same container it was
    // added to, and verifyHelper leaves pendingCallbacks.
    web.hide()
    container.removeView(webView)
    LoginSession.pendingCallbacks.remove(dialog.verifyHelper)
}
