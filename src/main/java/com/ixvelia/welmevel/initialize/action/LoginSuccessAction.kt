/*
 * On a login-success event, this reads four stored values and an optional app instance id, then
 * posts them as JSON to the distribution refid path on the IO dispatcher. The server's string
 * reply is only logged. Any failure in the request is swallowed. Each value is read through
 * loadService, which keeps its lookup result in ServiceRegistry.cache. Only the first
 * ConfigService lookup therefore goes through ServiceLoader.
 */
package com.ixvelia.welmevel.initialize.action

import bridge.ActionData
import app.bridge2.AppHelper
import com.ixvelia.welmevel.initialize.config.InMemoryStore
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.exception.ConvertException
import com.ixvelia.network.exception.NetworkException
import com.ixvelia.network.internal.DeferredRequest
import com.ixvelia.network.request.Method
import com.ixvelia.network.request.converter
import com.ixvelia.network.utils.createScope
import content.holder.ContextHolder
import java.util.ServiceLoader
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import org.json.JSONArray
import org.json.JSONObject
import com.ixvelia.welmevel.launch.tools.DeepLinkUtils
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import service.ConfigService
import service.ServiceRegistry
import unnamed.RequestSupport
import urlroute.EventAction

// Looks up a service: cached instance first, otherwise the first ServiceLoader match (misses are cached too)
private inline fun <reified T : Any> loadService(): T? = try {
    val cache = ServiceRegistry.cache
    val cached = cache[T::class.java]
    // A null entry means the type was never looked up. The EMPTY sentinel records a failed lookup,
    // so ServiceLoader is not queried again for that type.
    if (cached == null) {
        val service = ServiceLoader.load(T::class.java).firstOrNull()
        cache[T::class.java] = service ?: ServiceRegistry.EMPTY
        service
    } else if (cached !== ServiceRegistry.EMPTY) {
        cached as? T
    } else {
        null
    }
} catch (e: Exception) {
    // Exceptions thrown during lookup are printed, and the lookup then reports no service.
    e.printStackTrace()
    null
}

class LoginSuccessAction : EventAction {

    override fun actEvent(context: ContextHolder, data: ActionData?) {
        createScope(Dispatchers.IO) {
            // A missing service, an absent key or a non-String value each become an empty string,
            // so every key below is always written. Note that the store key is "refid", while the
            // body key is "refId".
            val impactId = (loadService<ConfigService>() as InMemoryStore?)?.get("impactId") as? String
                ?: ""
            val snapshotId = (loadService<ConfigService>() as InMemoryStore?)?.get("snapshotId") as? String
                ?: ""
            val aid = (loadService<ConfigService>() as InMemoryStore?)?.get("aid") as? String
                ?: ""
            val refId = (loadService<ConfigService>() as InMemoryStore?)?.get("refid") as? String
                ?: ""

            // If the lookup throws for any reason, it counts as having no id.
            val firebaseClientId = try {
                // The Firebase app instance id, waited for at most 6 s (the R8 holder TokenRefreshDelegate forwarded here).
                suspendCoroutineUninterceptedOrReturn<Any?> { DeepLinkUtils.getAppInstanceIdWithTimeout(6000L, it) } as String?
            } catch (_: Exception) {
                null
            }

            // With refid "r1" and the other three values missing, the body is
            // {"refId":"r1","field":[{"name":"adj_impactradius_click_id","value":""},{"name":"snapshotId","value":""},{"name":"aid","value":""}]}.
            val bodyJson = JSONObject().apply {
                put("refId", refId)
                put("field", JSONArray().apply {
                    put(JSONObject().apply {
                        put("name", "adj_impactradius_click_id")
                        put("value", impactId)
                    })
                    put(JSONObject().apply {
                        put("name", "snapshotId")
                        put("value", snapshotId)
                    })
                    put(JSONObject().apply {
                        put("name", "aid")
                        put("value", aid)
                    })

                })
                // The key is left out when the id is null or empty, instead of being sent blank.
                if (!firebaseClientId.isNullOrEmpty()) {
                    put("firebaseClientId", firebaseClientId)
                }
            }
            // Any failure is captured here and dropped. Nothing is retried or reported, and only a
            // success reaches the log.
            runCatching {
                // The request runs in an async child with its own SupervisorJob and is awaited
                // straight away. The call therefore behaves sequentially inside this scope.
                val result = DeferredRequest(async(Dispatchers.IO + SupervisorJob()) {
                    val request = RequestSupport.newBodyRequest(this)
                    request.setPath(URL_DISTRIBUTION_CLICK)
                    request.method = Method.POST
                    RequestSupport.attachContext(coroutineContext, CoroutineExceptionHandler, request, null)
                    request.json(bodyJson)
                    // Interceptors run in list order, after the path, method, context and body are
                    // set and before the call executes. This lets them see the final request.
                    NetworkConfig.requestInterceptorList.forEach { it.intercept(request) }
                    val response = RequestSupport.execute(
                        request,
                        RequestSupport.newCall(String::class.java, request.okHttpRequest, request)
                    )
                    // Cancellation and network exceptions pass through unchanged. Any other
                    // converter error is wrapped in a ConvertException that carries the response.
                    try {
                        response.request.converter().convert(response, typeOf<String>()) as String
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: NetworkException) {
                        throw e
                    } catch (e: Throwable) {
                        throw ConvertException(response, "An unexpected error occurred in the converter", e)
                    }
                }).await()
                AppHelper.logDebug("reportRefIdSuccess", "result: $result")
            }
        }

    }

    companion object {
        // POST JSON，键值形式：{ "refId": String, "field": [...], "firebaseClientId": String? }
        const val URL_DISTRIBUTION_CLICK = "sea_shell/sea_wave_pipeline/distribution/app/refid"
    }
}
