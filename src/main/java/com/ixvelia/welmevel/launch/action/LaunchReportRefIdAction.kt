/*
 * Collects attribution values from a key-value config store, posts them as one JSON report and
 * stores the ref that the server returns. LaunchReportRefIdAction implements EventAction, so the
 * work starts when actEvent is called. Everything then runs in one coroutine, in this order: six
 * store reads, a wait for an app-instance id with a timeout, building the body, a POST that passes
 * through the request interceptors, conversion to LaunchReportEntity, and a save through
 * DeepLinkUtils. The class keeps no fields. State shared with other code is the
 * ServiceRegistry.services cache, the store and DeepLinkUtils.
 */
package com.ixvelia.welmevel.launch.action

import bridge.ActionData
import service.ConfigService
import service.ServiceRegistry
import com.ixvelia.welmevel.initialize.config.InMemoryStore
import com.ixvelia.welmevel.launch.entity.LaunchReportEntity
import com.ixvelia.welmevel.launch.tools.DeepLinkUtils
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
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.D_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.x
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import unnamed.RequestSupport
import urlroute.EventAction

/**
 * Holds no state, so each actEvent call does its own lookups and sends its own request.
 */
class LaunchReportRefIdAction : EventAction {

    // Sends the stored attribution ids to the distribution endpoint and saves the returned ref.
    @OptIn(ExperimentalStdlibApi::class)
    override fun actEvent(context: ContextHolder, data: ActionData?) {
        // The whole body runs as a coroutine on Dispatchers.IO through createScope, which is why
        // the suspending calls below are allowed.
        createScope(Dispatchers.IO) {
            // Cached service lookup: a miss is remembered with the NONE marker.
            val impactService: ConfigService? = try {
                val services = ServiceRegistry.services
                val cached = services[ConfigService::class.java]
                if (cached == null) {
                    val loaded = ServiceLoader.load(ConfigService::class.java).firstOrNull()
                    services[ConfigService::class.java] = loaded ?: ServiceRegistry.NONE
                    loaded
                } else if (cached !== ServiceRegistry.NONE) {
                    cached as? ConfigService
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The service is cast to InMemoryStore before the read. A missing service, or a value
            // that is not a String, gives an empty string. The cast and getValue sit outside the
            // try above, so an exception thrown by them is not caught there.
            val impactId: String =
                impactService?.let { (it as InMemoryStore).getValue("impactId") } as? String ?: ""

            val snapshotService: ConfigService? = try {
                val services = ServiceRegistry.services
                val cached = services[ConfigService::class.java]
                if (cached == null) {
                    val loaded = ServiceLoader.load(ConfigService::class.java).firstOrNull()
                    services[ConfigService::class.java] = loaded ?: ServiceRegistry.NONE
                    loaded
                } else if (cached !== ServiceRegistry.NONE) {
                    cached as? ConfigService
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val snapshotId: String =
                snapshotService?.let { (it as InMemoryStore).getValue("snapshotId") } as? String ?: ""

            val aidService: ConfigService? = try {
                val services = ServiceRegistry.services
                val cached = services[ConfigService::class.java]
                if (cached == null) {
                    val loaded = ServiceLoader.load(ConfigService::class.java).firstOrNull()
                    services[ConfigService::class.java] = loaded ?: ServiceRegistry.NONE
                    loaded
                } else if (cached !== ServiceRegistry.NONE) {
                    cached as? ConfigService
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val aid: String =
                aidService?.let { (it as InMemoryStore).getValue("aid") } as? String ?: ""

            val refService: ConfigService? = try {
                val services = ServiceRegistry.services
                val cached = services[ConfigService::class.java]
                if (cached == null) {
                    val loaded = ServiceLoader.load(ConfigService::class.java).firstOrNull()
                    services[ConfigService::class.java] = loaded ?: ServiceRegistry.NONE
                    loaded
                } else if (cached !== ServiceRegistry.NONE) {
                    cached as? ConfigService
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Read from the key "refid" but sent as the top-level "refId", not inside the field
            // array.
            val ref: String =
                refService?.let { (it as InMemoryStore).getValue("refid") } as? String ?: ""

            val pidService: ConfigService? = try {
                val services = ServiceRegistry.services
                val cached = services[ConfigService::class.java]
                if (cached == null) {
                    val loaded = ServiceLoader.load(ConfigService::class.java).firstOrNull()
                    services[ConfigService::class.java] = loaded ?: ServiceRegistry.NONE
                    loaded
                } else if (cached !== ServiceRegistry.NONE) {
                    cached as? ConfigService
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // This is the only value in the field array that is left out when blank; see the check
            // below.
            val pid: String =
                pidService?.let { (it as InMemoryStore).getValue("adj_impactradius_pid") } as? String ?: ""

            val bootUrlService: ConfigService? = try {
                val services = ServiceRegistry.services
                val cached = services[ConfigService::class.java]
                if (cached == null) {
                    val loaded = ServiceLoader.load(ConfigService::class.java).firstOrNull()
                    services[ConfigService::class.java] = loaded ?: ServiceRegistry.NONE
                    loaded
                } else if (cached !== ServiceRegistry.NONE) {
                    cached as? ConfigService
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val bootUrl: String =
                bootUrlService?.let { (it as InMemoryStore).getValue("bootUrl") } as? String ?: ""

            // The continuation goes straight to getAppInstanceIdWithTimeout with 6000L. Whatever
            // that call returns or resumes with is cast to String?. Any exception, including a
            // failed cast, gives null, and the report is then sent without the id.
            val firebaseClientId: String? = try {
                suspendCoroutineUninterceptedOrReturn<Any?> { DeepLinkUtils.getAppInstanceIdWithTimeout(6000L, it) } as String?
            } catch (e: Exception) {
                null
            }

            // Example: ref "r1", impactId "c", snapshotId "", aid "a", pid blank, bootUrl blank
            // and no client id give
            // {"refId":"r1","field":[{"name":"adj_impactradius_click_id","value":"c"},{"name":"snapshotId","value":""},{"name":"aid","value":"a"}]}.
            // The first three fields are always present, even when empty.
            val reportJson: JSONObject = JSONObject().apply {
                put("refId", ref)
                val fieldArray = JSONArray()
                val fieldObj = JSONObject().apply {
                    put("name", "adj_impactradius_click_id")
                    put("value", impactId)
                }
                fieldArray.put(fieldObj)
                val fieldObj2 = JSONObject().apply {
                    put("name", "snapshotId")
                    put("value", snapshotId)
                }
                fieldArray.put(fieldObj2)
                val fieldObj3 = JSONObject().apply {
                    put("name", "aid")
                    put("value", aid)
                }
                fieldArray.put(fieldObj3)
                // isNotBlank drops a pid made only of whitespace, such as "  ", as well as an
                // empty one.
                if (pid.isNotBlank()) {
                    val fieldObj4 = JSONObject().apply {
                        put("name", "adj_impactradius_pid")
                        put("value", pid)
                    }
                    fieldArray.put(fieldObj4)
                }
                put("field", fieldArray)
                if (bootUrl.isNotBlank()) {
                    put("bootUrl", bootUrl)
                }
                // This check uses isNullOrEmpty rather than isNotBlank, so an id made only of
                // whitespace is still sent.
                if (!firebaseClientId.isNullOrEmpty()) {
                    put("firebaseClientId", firebaseClientId)
                }
            }
            try {
                val report: LaunchReportEntity =
                    DeferredRequest(async(Dispatchers.IO + D_2.b()) {
                        val request = RequestSupport.newBodyRequest(this)
                        request.setPath(URL_DISTRIBUTION_CLICK)
                        request.method = Method.POST
                        RequestSupport.attachContext(this.coroutineContext, x.a, request, null)
                        request.json(reportJson)
                        // Interceptors run in list order after path, method, context and JSON body
                        // are set, so each one receives the fully built request before it is
                        // executed.
                        for (interceptor in NetworkConfig.requestInterceptorList) {
                            interceptor.intercept(request)
                        }
                        val response = RequestSupport.execute(
                            request,
                            RequestSupport.newCall(LaunchReportEntity::class.java, request.okHttpRequest, request)
                        )
                        // Cancellation and NetworkException pass through unchanged. Any other
                        // converter failure is wrapped in ConvertException along with the
                        // response.
                        try {
                            response.request.converter()
                                .convert(response, typeOf<LaunchReportEntity>().javaType) as LaunchReportEntity
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: NetworkException) {
                            throw e
                        } catch (e: Throwable) {
                            throw ConvertException(response, "An unexpected error occurred in the converter", e)
                        }
                    }).await()
                // When the body is null, savePipelineRef is not called. Otherwise ref and
                // refExpiry from the body are passed to it as they are.
                report.body?.let { respBody ->
                    DeepLinkUtils.savePipelineRef(
                        respBody.ref,
                        respBody.refExpiry
                    )
                }
            } catch (e: Exception) {
                // A failure in the request, the conversion or the save is printed and swallowed,
                // and nothing is retried.
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Relative path given to setPath for the POST in actEvent.
         */
        const val URL_DISTRIBUTION_CLICK =
            "sea_shell/sea_wave_pipeline/distribution/app/refid"
    }
}
