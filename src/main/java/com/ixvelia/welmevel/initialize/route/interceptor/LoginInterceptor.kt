/*
 * Gates a route on the user being logged in. It resolves the LoginService through the shared
 * registry cache and asks it whether a session exists. If none does, it starts the account/login
 * request and returns -1; otherwise it returns 0. The handler given to that request carries the
 * original invoker and action data.
 */
package com.ixvelia.welmevel.initialize.route.interceptor

import bridge.ActionData
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.qualerel.urlroute.core.interceptor.BaseInterceptor
import content.holder.ContextHolder
import kotlin.reflect.full.a_2
import router.RequestSuccessHandler
import service.LoginService
import service.ServiceRegistry
import java.util.ServiceLoader

class LoginInterceptor : BaseInterceptor() {

    @Suppress("LongMethod", "ReturnCount")
    override fun intercept(invoker: ContextHolder, bridgeData: ActionData): Int {
        // Load the service once and cache it; NONE marks a service that could not be found
        val loginService: LoginService? = try {
            val services = ServiceRegistry.services
            val cached = services[LoginService::class.java]
            // Only a null entry triggers ServiceLoader, so once NONE is stored a failed lookup is
            // not retried.
            if (cached == null) {
                val loaded = ServiceLoader.load(LoginService::class.java).firstOrNull()
                services[LoginService::class.java] = loaded ?: ServiceRegistry.NONE
                loaded
            } else if (cached !== ServiceRegistry.NONE) {
                cached as? LoginService
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A missing service and a false result both count as logged out, since only an exact true
        // skips the login request.
        if (loginService?.let { (it as LoginInterfaceImpl).isLoggedIn() } != true) {
            // 没有登录
            val request = a_2.T("account", "login")
            request.setExceptionListener(RequestSuccessHandler(invoker, bridgeData))
            request.route(invoker)
            return -1
        }
        return 0
    }

}
