/*
 * Bridges web calls to native event tracking, A/B group lookup and referral data, and each call
 * reports back through a string callback built by r_2. Where parameters are checked, bad ones are
 * answered at once on the calling thread. The work itself runs in a fresh CoroutineScope on
 * Dispatchers.Main. Services come from the ServiceRegistry cache via findService, where a missing
 * implementation gives null and its step is skipped rather than failing the call.
 */
package com.ixvelia.welmevel.nativeability.data

import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.abtesting.ABStorage
import service.AdjustInterface
import service.ConfigService
import service.ServiceRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import account.AccountService
import kotlin.text.r_2
import java.util.ServiceLoader
import org.json.JSONObject

internal object DataUtils {

    /**
     * 事件打点 事件跟踪采用 adjust 服务进行跟踪
     * @param [eventToken] adjust 的 event-token 必传
     */
    @JvmStatic
    fun adjustEvent(eventToken: String, callback: (String) -> Unit) {
        // An empty token is rejected synchronously, before any coroutine is launched.
        if (eventToken.isEmpty()) {
            callback(r_2.r(msg = "invalid params"))
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            // runCatching also wraps the success callback, so an exception thrown by callback
            // leads to a second call with r_2.d0.
            runCatching {
                val adjust = try {
                    findService<AdjustInterface>()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // With no AdjustInterface the event is not sent, yet success is still reported.
                adjust?.reportEvent(eventToken)
                callback(r_2.s(6, null))
            }.onFailure {
                callback(r_2.d0(it.message))
            }
        }
    }

    /**
     * 获取 AB 测试分组标识
     * @param [key] ab 实验名字
     * @param [callback] 返回分组标识
     */
    @JvmStatic
    fun getABTest(key: String?, callback: (String) -> Unit) {
        if (key.isNullOrEmpty()) {
            callback(r_2.r(msg = "invalid params"))
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            val version = ABStorage.get(key)
            callback(r_2.t(version))
        }
    }

    /**
     * 获取 tracker 数据上报的推广标识和外部推广标识
     * @param [callback] outrefid -> 外部推广标识 refid -> 内部推广标识
     */
    @JvmStatic
    fun getTrackerData(callback: (String) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            val configService = try {
                findService<ConfigService>()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Only a String value counts; a missing service or a value of any other type yields
            // null.
            val outRefId = configService?.get("refid") as? String
            val accountService = try {
                findService<AccountService>()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val refId = accountService?.getRefId()
            callback(
                r_2.s(
                    6, JSONObject().apply {
                        // Null values become empty strings, so both keys are always present in the
                        // reply.
                        put("outrefid", outRefId ?: "")
                        put("refid", refId ?: "")
                    }.toString()
                )
            )
        }
    }

    /**
     * web 数据上报 js 桥 此处应直接 接入数据上报
     * @param [jsonObject] JSONObject
     * @param [callback] 结果回调
     */
    @JvmStatic
    fun tracker(jsonObject: JSONObject, callback: (String) -> Unit) {
        // optString reads a missing key as an empty string, so absent and empty required fields
        // are both rejected; value, pageurl, referrer and innerrefid are optional.
        if (jsonObject.optString("eventid").isNullOrEmpty() ||
            jsonObject.optString("productid").isNullOrEmpty() ||
            jsonObject.optString("platid").isNullOrEmpty() ||
            jsonObject.optString("category").isNullOrEmpty() ||
            jsonObject.optString("action").isNullOrEmpty() ||
            jsonObject.optString("label").isNullOrEmpty()
        ) {
            callback(r_2.r(msg = "invalid params"))
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            runCatching {
                // Extra parameters are never forwarded, because paramsJSONObject is always a new
                // empty object.
                DataReporter.jsBridgeSend(
                    eventid = jsonObject.optString("eventid"),
                    category = jsonObject.optString("category"),
                    action = jsonObject.optString("action"),
                    label = jsonObject.optString("label"),
                    productid = jsonObject.optString("productid"),
                    platid = jsonObject.optString("platid"),
                    value = jsonObject.optString("value"),
                    pageurl = jsonObject.optString("pageurl"),
                    referrer = jsonObject.optString("referrer"),
                    innerrefid = jsonObject.optString("innerrefid"),
                    paramsJSONObject = JSONObject()
                )
                callback(r_2.s(6, null))
            }.onFailure {
                callback(r_2.d0(it.message))
            }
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
            // NONE is stored for a missing implementation so that later calls skip the
            // ServiceLoader scan; the map is ServiceRegistry.services, which the biz tasks also
            // use.
            services[T::class.java] = service ?: ServiceRegistry.NONE
            return service
        }
        // An identity check against NONE, followed by a safe cast, means an entry of another type
        // yields null rather than throwing.
        return if (cached !== ServiceRegistry.NONE) cached as? T else null
    }
}
