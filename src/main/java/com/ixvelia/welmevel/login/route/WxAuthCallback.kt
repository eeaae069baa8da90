/*
 * Handles a WeChat auth response, acting only on transactions whose id starts with "login". When
 * the errcode is 0, the "code" query parameter of the response URL is encrypted with
 * AndroidUtils.encryptDes and stored as "wechat_code" in the "login" storage, and then the
 * activity finishes. Any other errcode just finishes the activity.
 */
package com.ixvelia.welmevel.login.route

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.AndroidUtils
import app.services.WxResponseHandler

class WxAuthCallback : WxResponseHandler {
    override fun handle(activity: Activity, data: Bundle) {
        val transaction = data.getString("_wxapi_baseresp_transaction")
        val errCode = data.getInt("_wxapi_baseresp_errcode")
        val resultUrl = data.getString("_wxapi_sendauth_resp_url")
        // A missing transaction counts as not a login, so the bundle is ignored and the activity
        // stays open.
        val isLogin = transaction?.startsWith("login") ?: false
        if (isLogin) {
            if (errCode == 0) {
                // 微信登录成功
                runCatching {
                    // If the parsing or the storage throws, runCatching swallows the error and
                    // finish is skipped.
                    val uri = Uri.parse(resultUrl)
                    val code = uri.getQueryParameter("code")
                    // Without a code nothing is stored, but the activity still finishes.
                    code?.let {
                        val storage = StorageManager.getStorage("login")
                        storage.putString(
                            "wechat_code", AndroidUtils.encryptDes(
                                it, "hyfa13ad"
                            )
                        )
                    }
                    activity.finish()
                }

            } else {
                // 微信登录失败
                activity.finish()
            }
        }
    }
}
