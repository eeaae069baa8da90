/*
 * Opens the web home route for a clicked link, passing its URL as the "url" extra and navigating
 * from the dialog's activity.
 */
package com.ixvelia.welmevel.ui

import android.os.Bundle
import callback.LinkClickCallback
import kotlin.jvm.internal.Lambda
import router.Router

/**
 * Arity 2 matches invoke's two parameters; the view index is unused.
 */
class SetContentCallback(private val dialog: app.click2.PrivacyDialog) : Lambda<Unit>(2), LinkClickCallback {
    override fun invoke(view: Int, url: String) {
// 跳转web页面，并传递协议链接
        val webRequest = Router.build("web", "home")
        val bundle = Bundle().apply {
            putString("url", url)
        }
        webRequest.withExtras(bundle)
        webRequest.navigate(dialog.activity)

    }
}
