/*
 * Builds a JSON object describing the web host and replies with it on the main thread.
 * AccountService is resolved through ServiceRegistry's cache, with ServiceLoader as the fallback,
 * and debug mode is only checked when a service is found. Outside debug mode only webHost is sent.
 * In debug mode the reply adds isDebug, an env label derived from NetworkConfig.baseUrl, and a
 * webHost taken from AppUtils.cachedDomain, which is filled from debug storage or
 * HostConfig.envWebHost when empty.
 */
package com.ixvelia.welmevel.flutter.plugin.base

import com.ixvelia.welmevel.base.constants.HostConfig
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import com.ixvelia.network.NetworkConfig
import java.util.ServiceLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import service.ServiceRegistry
import account.AccountService
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.storage.StorageManager
import app.util.net.AppUtils

/**
 * 发送 WebHost 信息
 *
 * @param mResult Flutter Channel 调用结果回调
 */
internal suspend fun AppInfoPlugin.sendWebHostInfo(mResult: BasePlugin.SafeResult?) {
    // 先查缓存，未缓存时通过 ServiceLoader 加载并缓存结果（找不到时缓存占位对象）
    val accountService: AccountService? = try {
        val serviceCache = ServiceRegistry.serviceCache
        val cached = serviceCache[AccountService::class.java]
        if (cached == null) {
            val loaded = ServiceLoader.load(AccountService::class.java).firstOrNull()
            // Caching NOT_FOUND on a miss makes later calls skip ServiceLoader and take the null
            // branch.
            serviceCache[AccountService::class.java] = loaded ?: ServiceRegistry.NOT_FOUND
            loaded
        } else if (cached !== ServiceRegistry.NOT_FOUND) {
            cached as? AccountService
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    // A missing service forces the non-debug reply, whatever AppContextHolder reports.
    val isDebug = accountService?.let { AppContextHolder.isDebugMode() } ?: false

    val jsonObject = JSONObject()
    if (!isDebug) {
        jsonObject.put("webHost", HostConfig.envWebHost)
    } else {
        jsonObject.put("isDebug", "true")
        val baseUrl = NetworkConfig.baseUrl
        jsonObject.put(
            "env", when {
                baseUrl.isNullOrEmpty() -> "product"
                baseUrl.contains(".t.") -> "stage"
                baseUrl.contains(".qa.") -> "qa"
                baseUrl.contains(".uat.") -> "uat"
                baseUrl.contains(".app-beta.") -> "beta"
                else -> "product"
            }
        )

        if (AppUtils.cachedDomain.isEmpty()) {
            val webHostUrlDebugStorage = StorageManager.getStorage("key_web_host_url_debug_storage")
            try {
                val savedDomain = webHostUrlDebugStorage.getString("key_web_host_url_debug_data")
                savedDomain?.let {
                    AppUtils.cachedDomain = savedDomain
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reached when storage had no value, threw, or held an empty string. The domain chosen
        // here stays cached for later calls.
        if (AppUtils.cachedDomain.isEmpty()) {
            AppUtils.cachedDomain = HostConfig.envWebHost
        }
        jsonObject.put("webHost", AppUtils.cachedDomain)
    }
    withContext(Dispatchers.Main) {
        replyJsonObject(mResult, jsonObject)
    }
}
