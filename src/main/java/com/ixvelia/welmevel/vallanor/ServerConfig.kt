/*
 * Picks server addresses by environment. baseUrl is computed once, at object initialization, and
 * points to the pre-release host only when the first ContextProvider reports "pre". ipCheckUrls
 * hold entries without a scheme.
 */
package com.ixvelia.welmevel.vallanor

import app.config.ContextProvider
import java.util.ServiceLoader

object ServerConfig {

    // 环境判断
    fun isPreRelease(): Boolean {
        val contextProvider = ServiceLoader.load(ContextProvider::class.java).firstOrNull()
        // Returns false when no ContextProvider is registered, because the null-safe call yields
        // null.
        return "pre" == contextProvider?.getEnvironment()
    }

    // 服务器地址配置
    val baseUrl = if (isPreRelease()) {
        "https://www.t.travelhub.example"  // 预发环境
    } else {
        "https://www.travelhub.example"    // 正式环境
    }





    //IP 检测地址
    val ipCheckUrls = arrayOf(
        "://ipinfo.io/ip",
        "://ifconfig.me/ip",
        "://ifconfig.io/ip"
    )
}
