/*
 * Handles WeChat SDK response bundles for login only. On success it takes the "code" query
 * parameter from the redirect URL, passes it to setWechatCode and finishes the activity.
 */
package com.ixvelia.welmevel.login.route

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import app.login.setWechatCode
import app.services.WxResponseHandler

class WeChatAuthHandler : WxResponseHandler {

    override fun handle(activity: Activity, bundle: Bundle) {
        val transaction = bundle.getString("_wxapi_baseresp_transaction")
        // Bundle.getInt returns 0 when the key is absent, so a missing code counts as success.
        val errorCode = bundle.getInt("_wxapi_baseresp_errcode")
        val redirectUrl = bundle.getString("_wxapi_sendauth_resp_url")
        // A missing transaction, or one without "login", returns without finishing the activity.
        if (transaction?.contains("login") != true) return

        if (errorCode == 0) {
            // Exceptions are swallowed. finish sits inside the block, so it runs only if the
            // parsing succeeds.
            runCatching {
                val code = Uri.parse(redirectUrl).getQueryParameter("code")
                code?.let { setWechatCode(it) }
                activity.finish()
            }
        } else {
            activity.finish()
        }
    }
}
