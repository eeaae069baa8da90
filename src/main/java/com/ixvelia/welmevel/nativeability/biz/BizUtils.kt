/*
 * Fetches a signature or token from a DunSigner implementation found at runtime through
 * ServiceLoader and hands it to a callback as a success JSON string. Each call starts its own
 * coroutine on the IO dispatcher, so the callback runs on a background thread, never on the
 * caller's thread.
 */
package com.ixvelia.welmevel.nativeability.biz

import app.util2.AppUtils.successJson
import com.ixvelia.welmevel.network.security.DunSigner as DunProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.ServiceLoader

object BizUtils {
    @JvmStatic
    fun dunSign(url: String?, body: JSONObject, cb: (String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val dunSdkProvider = try {
                // 先用默认 ClassLoader 查找实现，找不到再用接口自身的 ClassLoader。
                ServiceLoader.load(DunProvider::class.java).firstOrNull()
                    ?: ServiceLoader.load(DunProvider::class.java, DunProvider::class.java.classLoader).firstOrNull()
            } catch (e: Exception) {
                // A loading error is printed and treated as no provider, and the callback is still
                // invoked.
                e.printStackTrace()
                null
            }
            // A missing provider and a null signature both yield "dunSign" set to an empty string.
            val dunToken = dunSdkProvider?.sign(url, body)?.orEmpty().orEmpty()
            val result = JSONObject()
            result.put("dunSign", dunToken)
            cb(successJson(result))
        }
    }

    @JvmStatic
    fun getDunToken(cb: (String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val dunSdkProvider = try {
                // 先用默认 ClassLoader 查找实现，找不到再用接口自身的 ClassLoader。
                ServiceLoader.load(DunProvider::class.java).firstOrNull()
                    ?: ServiceLoader.load(DunProvider::class.java, DunProvider::class.java.classLoader).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val dunToken = dunSdkProvider?.getDunToken()
            val result = JSONObject()
            // With no provider or a null token, org.json's put removes the key, so the result has
            // no "dunToken" field.
            result.put("dunToken", dunToken)
            cb(successJson(result.toString()))
        }
    }
}
