/*
 * Requires login for web pages whose target address asks for it. Logged-in users pass with 0.
 * Otherwise the deep link needs a non-empty built URL and a bundle url value that mentions
 * needLogin. That value is URL-decoded, and if it then contains needLogin=1, the account/login
 * request is started with a RouteSuccessHandler holding the URL, bundle, invoker and mode 1, and
 * -1 is returned.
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
import java.net.URLDecoder
import java.util.ServiceLoader

class WebNeedLoginInterceptor : BaseInterceptor() {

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
        if (loginService?.let { (it as LoginInterfaceImpl).isLoggedIn() } == true) {
            return 0
        }

        val deepLink = bridgeData.deepLink
        val url: String? = deepLink.buildUrl()
        if (url.isNullOrEmpty()) {
            return 0
        }

        val bundle: Bundle = deepLink.bundle
        if(!bundle.containsKey("url")){
            return 0
        }
        var webUrl = bundle.getString("url")
        // This is a quick check on the still-encoded value; the exact needLogin=1 test waits until
        // after decoding, because an encoded equals sign would not match.
        if(webUrl == null || webUrl.isEmpty() || !webUrl.contains("needLogin")){
            return 0
        }
        try {
            // Decoding turns needLogin%3D1 into needLogin=1; if decoding throws, the value read
            // from the bundle is kept.
            webUrl = URLDecoder.decode(webUrl, "UTF-8")
        } catch (e: Throwable) {
            // keep the undecoded url
        }
        if (webUrl!!.contains("needLogin=1")) {
            val request = a_2.T("account", "login")
            request.setExceptionListener(RouteSuccessHandler(url, bundle, invoker, 1))
            request.route(invoker)
            return -1
        }
        return 0
    }

}
