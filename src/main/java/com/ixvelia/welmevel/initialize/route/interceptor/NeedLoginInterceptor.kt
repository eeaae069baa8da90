/*
 * Sends the user to login only when the route asks for it. Logged-in users pass with 0. Otherwise
 * the deep link must build a non-empty URL and carry needLogin equal to "1" in its bundle. In that
 * case the account/login request is started with a RouteSuccessHandler holding the URL, bundle,
 * invoker and mode 0, and the method returns -1. The login service comes from the same registry
 * cache that the other interceptors use.
 */
package com.ixvelia.welmevel.initialize.route.interceptor

import android.os.Bundle
import bridge.ActionData
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.qualerel.urlroute.core.interceptor.BaseInterceptor
import content.holder.ContextHolder
import kotlin.reflect.full.a_2
import router.RouteSuccessHandler
import service.LoginService
import service.ServiceRegistry
import java.util.ServiceLoader

class NeedLoginInterceptor : BaseInterceptor() {

    @Suppress("LongMethod", "ReturnCount")
    override fun intercept(invoker: ContextHolder, bridgeData: ActionData): Int {
        // Load the service once and cache it; NONE marks a service that could not be found
        val loginService: LoginService? = try {
            val services = ServiceRegistry.services
            val cached = services[LoginService::class.java]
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
        // Only an exact true skips the checks; a missing service or a lookup failure counts as
        // logged out.
        if (loginService?.let { (it as LoginInterfaceImpl).isLoggedIn() } == true) {
            return 0
        }

        val deepLink = bridgeData.deepLink
        val url: String? = deepLink.buildUrl()
        val bundle: Bundle = deepLink.bundle
        // The value is compared as a string, so "true", "0" or an absent key all leave the route
        // alone.
        val isNeedLogin = "1" == bundle.getString("needLogin", "")
        if (url.isNullOrEmpty() || !isNeedLogin) {
            return 0
        }

        val request = a_2.T("account", "login")
        request.setExceptionListener(RouteSuccessHandler(url, bundle, invoker, 0))
        request.route(invoker)
        return -1
    }

}
