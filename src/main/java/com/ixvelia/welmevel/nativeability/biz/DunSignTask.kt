/*
 * Signs the url and JSON body with a DunSigner found through the shared service cache, and passes
 * the signature under the key dunSign through r_2.s to the callback.
 */
package com.ixvelia.welmevel.nativeability.biz

import com.ixvelia.welmevel.network.security.DunSigner
import service.ServiceRegistry
import kotlin.text.r_2
import java.util.ServiceLoader
import org.json.JSONObject

/**
 * 获取 dun 签名并通过回调返回
 */
internal class DunSignTask(
    private val url: String,
    private val body: JSONObject,
    private val callback: (String) -> Unit
) {
    fun run() {
        val signer = try {
            findService<DunSigner>()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // If no signer is found or the lookup fails, the callback is still called, with dunSign as
        // an empty string.
        val dunSign = signer?.sign(url, body) ?: ""
        callback(r_2.s(6, JSONObject().apply { put("dunSign", dunSign) }))
    }
}

/**
 * 先查缓存，未缓存时用 ServiceLoader 加载第一个实现并缓存（无实现时缓存占位对象）
 */
private inline fun <reified T : Any> findService(): T? {
    val services = ServiceRegistry.services
    val cached = services[T::class.java]
    if (cached == null) {
        val service = ServiceLoader.load(T::class.java).firstOrNull()
        // Caching NONE for a missing implementation keeps ServiceLoader from scanning again on
        // later calls.
        services[T::class.java] = service ?: ServiceRegistry.NONE
        return service
    }
    return if (cached !== ServiceRegistry.NONE) cached as? T else null
}
