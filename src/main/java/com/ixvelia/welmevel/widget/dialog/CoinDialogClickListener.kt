/*
 * Handles taps on coin dialogs. For action 0, the receive type decides what happens. Type 0 joins
 * the promotion when the user is logged in; otherwise it opens the login route and shows the
 * dialog again after login succeeds. Other types open the jump URL and dismiss. A null receive
 * type does nothing. Every other action dismisses.
 */
package com.ixvelia.welmevel.widget.dialog

import android.app.Dialog
import android.view.View
import router.Router
import app.dispatch.ResponseCallback
import login.LoginService
import java.util.ServiceLoader

class CoinDialogClickListener(private val dialog: Dialog, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(action) {
            //领取/点击跳转按钮
            0 -> {
                // This cast throws if a plain Dialog was passed; after it, later lines can use
                // CoinDialog members.
                dialog as CoinDialog
                val e = dialog.popupEntity
                val receiveType = e.receiveType
                if (receiveType != null) {
                    if (receiveType.toInt() == 0) {
                        //参与，未登录时先登录
                        val loginService = ServiceLoader.load(LoginService::class.java).firstOrNull()
                        if (loginService?.isLoggedIn() == true) {
                            val configId = e.configId
                            val pageType = dialog.pageType
                            dialog.participate(pageType, configId)
                        } else {
                            Router.createRequest("account", "login").apply {
                                submit(object : ResponseCallback {
                                    override fun onLoginSuccess() {
                                        dialog.show()
                                    }
                                })
                            }.route(dialog.context)
                        }
                    } else {
                        //跳转
                        e.jumpUrl?.let { url ->
                            Router.target(url).route(dialog.context)
                        }
                        // Dismisses even when there is no jump URL.
                        dialog.dismiss()
                    }
                }
            }
            //关闭
            1 -> {
                dialog as CoinDialog
                dialog.dismiss()
            }
            //关闭
            else -> {
                dialog.dismiss()
            }
        }
    }

}
