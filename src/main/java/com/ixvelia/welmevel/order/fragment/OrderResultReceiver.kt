/*
 * Handles broadcasts by the action code: 0 means a login result and any other value a generic
 * result. In both cases the whole fragment is refreshed only when the result extra is true.
 */
package com.ixvelia.welmevel.order.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.ServiceLoader
import service.LoginService

class OrderResultReceiver(private val fragment: OrderFragment, private val action: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        when(action){
            // 登录结果广播
            0 -> {
                val result = intent?.getBooleanExtra("login_result", false)
                if (result != true) return
                // Uses the first LoginService that ServiceLoader finds; onLoginSuccess runs only
                // if that service reports a login, and refreshAll runs either way.
                val loginService = ServiceLoader.load(LoginService::class.java).firstOrNull()
                val isLogin = loginService?.isLoggedIn() == true
                if (isLogin) {
                    fragment.viewModel.onLoginSuccess()
                }
                fragment.refreshAll()
            }
            else -> {
                val result = intent?.getBooleanExtra("result", false)
                if (result == true) {
                    fragment.refreshAll()
                }
            }
        }
    }

}
