/*
 * Handles a button tap in the coupon popup. Repeat taps inside a two-second window are dropped,
 * then a LoginService is looked up through ServiceLoader and its login state is read.
 */
package com.ixvelia.welmevel.discount.action

import bridge.ActionData
import com.ixvelia.utils.AndroidUtils
import content.holder.ContextHolder
import service.LoginService
import urlroute.EventAction
import java.util.ServiceLoader

/**
 * 优惠券弹窗-按钮点击事件
 */
class CouponPopupAction : EventAction {
    override fun actEvent(contextHolder: ContextHolder, actionData: ActionData) {
        if (AndroidUtils.isFastClick(2000L)) {
            return
        }

        // The default class loader is tried first, then LoginService's own loader. A loading
        // exception is printed and treated as having no service.
        val loginService: LoginService? = try {
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // isLogin is a nullable Boolean: null means no service was found, so only an explicit
        // false enters the not-logged-in branch.
        val isLogin = if (loginService != null) {
            loginService.isLoggedIn()
        } else {
            null
        }
        if (isLogin == false) {
            // 未登录
        }
    }
}
