/*
 * Replies to the "memberId" call with the id that LoginService.getMemberId returns. The service is
 * found through ServiceLoader and the shared ServiceRegistry.serviceCache, where NOT_FOUND records
 * a miss so later calls skip ServiceLoader. Other method names return with no reply.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import service.LoginService
import service.ServiceRegistry
import io.flutter.plugin.common.MethodCall
import java.util.ServiceLoader

class UserInfoPlugin : ChannelPlugin() {

    override fun realName(): String = "com.ixvelia.welmevel.flutter/plugin/userInfo"

    override fun handleMethod(call: MethodCall?, result: BasePlugin.SafeResult?) {
        if (call?.method != "memberId") return

        // Looks the service up once through ServiceLoader and caches the outcome, a miss included
        var loginService: LoginService? = null
        try {
            val cache = ServiceRegistry.serviceCache
            val cached = cache[LoginService::class.java]
            if (cached != null) {
                if (cached !== ServiceRegistry.NOT_FOUND) {
                    // as? leaves the service null if the cached entry is of another type.
                    loginService = cached as? LoginService
                }
            } else {
                val loaded = ServiceLoader.load(LoginService::class.java).firstOrNull()
                cache[LoginService::class.java] = loaded ?: ServiceRegistry.NOT_FOUND
                loginService = loaded
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // If the service is missing, the lookup threw, or getMemberId gives null, the reply is an
        // empty string.
        val memberId = loginService
            ?.getMemberId()
            .orEmpty()

        result?.success(memberId)
    }
}
