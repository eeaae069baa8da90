/*
 * Fetches a dun token from a DunSigner found through the shared service cache, and passes it to
 * the callback through r_2.s as the JSON text of an object under the key dunToken.
 */
package com.ixvelia.welmevel.nativeability.biz

import com.ixvelia.welmevel.network.security.DunSigner
import service.ServiceRegistry
import kotlin.text.r_2
import java.util.ServiceLoader
import org.json.JSONObject

/**
 * 获取 dun token 并通过回调返回
 */
internal class DunTokenTask(private val callback: (String) -> Unit) {
    fun run() {
        val signer = try {
            findService<DunSigner>()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Without a signer this is null, and JSONObject.put with a null value removes the key, so
        // the callback gets an empty object.
        val dunToken = signer?.getDunToken()
        callback(r_2.s(6, JSONObject().apply { put("dunToken", dunToken) }.toString()))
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
        services[T::class.java] = service ?: ServiceRegistry.NONE
        return service
    }
    return if (cached !== ServiceRegistry.NONE) cached as? T else null
}
