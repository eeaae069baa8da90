/*
 * Runs one of several deferred jobs chosen by taskType, with four untyped payloads whose meaning
 * and expected type depend on that value. Most branches cast the payloads and pass them on to a
 * static method of another class. Branch 1 builds and caches an event record. Branch 7 assembles a
 * network report, then encrypts and uploads it. The default branch runs an on-device prediction
 * for a button and logs the outcome. Payload order is fixed per branch, so a task built with the
 * wrong order or types fails with ClassCastException only when run executes, not when it is
 * constructed.
 */
package app.task2

import android.telephony.TelephonyManager
import androidx.camera.core.DynamicRange
import androidx.camera.core.ImageCapture
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.facebook.appevents.ml.ModelManager
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.ixvelia.welmevel.appwidget.network.DataSender
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.nettrack.AesCrypto
import com.ixvelia.welmevel.nettrack.NetInfoCollector
import com.ixvelia.welmevel.nettrack.OkHttpUploader
import app.request.RequestDispatcher
import app.report.EventReporter2
import app.ui.layout.EventBinding
import app.ui.layout.PredictionHelper
import app.ui.layout.PredictionLogger
import app.util.ContextUtils
import app.util.net.EventSender
import shield.CrashShield
import app.account.AccountUtils
import java.util.Locale
import java.util.concurrent.Executor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * taskType values 0 to 7 select a named branch, and every other value falls through to the
 * prediction branch.
 */
class BackgroundTask(
    @JvmField val payload1: Any?,
    @JvmField val payload2: Any?,
    @JvmField val payload3: Any?,
    @JvmField val payload4: Any?,
    @JvmField val taskType: Int
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                // Branches 0 and 2 to 6 only unpack the payloads and forward them in the same
                // order; their behaviour is entirely in the called methods.
                val scheduler = payload1 as DefaultScheduler
                val context = payload2 as TransportContext
                val callback = payload3 as TransportScheduleCallback
                val event = payload4 as EventInternal
                DefaultScheduler.b(scheduler, context, callback, event)
            }
            1 -> {
                val reporter = payload1 as EventReporter2
                val action = payload2 as String
                val target = payload3 as String
                val module = payload4 as String

                // The fourth payload is stored under status, while module is always the constant
                // os. If any put fails, the exception is printed and the partly filled object is
                // still cached, so a cached event may lack some of these fields.
                val eventJson = JSONObject()
                try {
                    reporter.fillCommonFields(eventJson)
                    eventJson.put("action", action)
                    eventJson.put("target", target)
                    eventJson.put("status", module)
                    eventJson.put("module", "os")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                reporter.cacheEvent(eventJson)
            }
            2 -> {
                val sender = payload1 as DataSender
                val url = payload2 as String
                val jsonObject = payload3 as JSONObject
                // Because of type erasure, this cast checks only that the payload is a
                // one-argument function; a wrong parameter type would fail only when the sender
                // invokes it.
                val callback = payload4 as (String) -> Unit
                DataSender.runSendData(sender, url, jsonObject, callback)
            }

            3 -> {
                val instance = payload1 as ImageCapture
                val outputFileOptions = payload2 as ImageCapture.OutputFileOptions
                val executor = payload3 as Executor
                val imageSavedCallback = payload4 as ImageCapture.OnImageSavedCallback
                ImageCapture.f(instance, outputFileOptions, executor, imageSavedCallback)
            }

            4 -> {
                val processor = payload1 as DefaultSurfaceProcessor
                val dynamicRange = payload2 as DynamicRange
                val surfaceOutputs = payload3 as Map<*, *>
                val completer = payload4 as CallbackToFutureAdapter.Completer<*>
                DefaultSurfaceProcessor.d(processor, dynamicRange, surfaceOutputs, completer)
            }

            5 -> {
                val processor = payload1 as DualSurfaceProcessor
                val dynamicRange = payload2 as DynamicRange
                val surfaceOutputs = payload3 as Map<*, *>
                val completer = payload4 as CallbackToFutureAdapter.Completer<*>
                DualSurfaceProcessor.h(processor, dynamicRange, surfaceOutputs, completer)
            }

            6 -> {
                val metadata = payload1 as UserMetadata
                val featureKey = payload2 as String
                val featureOptionMap = payload3 as Map<*, *>
                val keysToPreserveFromExistingRolloutsState = payload4 as List<*>
                UserMetadata.c(
                    metadata,
                    featureKey,
                    featureOptionMap,
                    keysToPreserveFromExistingRolloutsState
                )
            }

            7 -> {
                val json: JSONObject = payload1 as JSONObject
                val otherJson: JSONObject = payload2 as JSONObject
                val requestDispatcher: RequestDispatcher = payload3 as RequestDispatcher
                val fromString: String = payload4 as String
                // reportJson is the same object as the second payload, so the fields added below
                // are visible to whoever passed it in.
                val reportJson =
                    otherJson
                try {
                    val datas = JSONArray()
                    val extend = JSONObject()
                    // Each known key is moved from json into the nested extend object and then
                    // removed, so json ends up carrying extend instead of these top-level keys.
                    // The roaming flag is added only when a host is present and a context is
                    // available.
                    if (json.has("host")) {
                        extend.put("host", json.getString("host"))
                        val context = AppContextHolder.getContext()
                        if (context != null) {
                            val telephonyManager = context.getSystemService("phone") as TelephonyManager
                            extend.put("expensive", if (telephonyManager.isNetworkRoaming) 1 else 0)
                        }
                        json.remove("host")
                    }
                    if (json.has("ipaddr")) {
                        extend.put("ipaddr", json.getString("ipaddr"))
                        val ipAddress = json.getString("ipaddr")
                        // Only the full eight-group form matches: 2001:0db8:0:0:0:0:0:1 gives
                        // true, while the compressed fe80::1 and any IPv4 address give false.
                        val isIPv6 = Regex("^([0-9a-fA-F]{1,4}:){7}[0-9a-fA-F]{1,4}$").matches(ipAddress)
                        extend.put("isipv6", isIPv6)
                        json.remove("ipaddr")
                    }
                    if (json.has("status")) {
                        // The status is compared as a string but stored with getInt, so a
                        // non-numeric status throws. The outer catch prints it and skips every
                        // later step of the build, while the upload below still runs.
                        if (json.getString("status") != "200") {
                            extend.put("errorcode", json.getInt("status"))
                            if (json.has("errorlog")) {
                                extend.put("errorlog", json.getString("errorlog"))
                            }
                        }
                    }
                    // errorlog is removed whether or not it was copied, so it is kept only inside
                    // extend and only for a non-200 status.
                    if (json.has("errorlog")) {
                        json.remove("errorlog")
                    }
                    if (json.has("proxyip")) {
                        extend.put("proxy", json.getString("proxyip"))
                        json.remove("proxyip")
                    }
                    if (json.has("businessType")) {
                        extend.put("businessType", json.getString("businessType"))
                        json.remove("businessType")
                    }
                    json.put("extend", extend)
                    // The single record is wrapped in a one-element datas array on the report,
                    // followed by client IP, local DNS when a context exists, and the fields
                    // filled by fillNetInfo.
                    datas.put(json)
                    reportJson.put("datas", datas)
                    reportJson.put(
                        "clientip",
                        NetInfoCollector.getLocalIpAddress()
                    )
                    val context = AppContextHolder.getContext()
                    if (context != null) {
                        reportJson.put(
                            "localdns",
                            NetInfoCollector.getDnsServers2(context)
                        )
                    }
                    NetInfoCollector.fillNetInfo(reportJson)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Locking on the dispatcher serializes this encrypt-and-post with any other code
                // synchronized on the same dispatcher. The upload runs even if building stopped
                // partway, sending whatever fields were set. Any failure here is printed and
                // dropped.
                synchronized(requestDispatcher) {
                    try {
                        val str = reportJson.toString()
                        val encrypted = AesCrypto.encrypt(str)
                        (requestDispatcher.state as OkHttpUploader).postJson(encrypted, fromString)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                // payload1 may be null and is passed to feature extraction. payload4 is the path
                // that gets logged, while the text is built from the binding's own viewPath.
                val buttonJson = payload1 as JSONObject?
                val buttonText = payload2 as String
                val eventBinding = payload3 as EventBinding
                val viewPath = payload4 as String?

                if (CrashShield.isShielded(EventBinding::class.java)) {
                    return
                }

                // Exceptions from any step are swallowed by the inner catch without output; only
                // other Throwables such as Errors reach the outer catch and are reported to
                // CrashShield for EventBinding.
                try {
                    try {
                        val languageCode = ContextUtils.getLanguageCode(AccountUtils.getContext()) as String
                        val languageCodeLowercase = languageCode.lowercase(Locale.getDefault())
                        // 提取密集特征
                        val denseFeatures =
                            PredictionHelper.getDenseFeatures(languageCodeLowercase, buttonJson)
                        // 构建文本
                        val text =
                            PredictionHelper.buildText(
                                buttonText,
                                eventBinding.viewPath,
                                languageCodeLowercase
                            )
                        // The text is built before this check, but nothing is predicted or logged
                        // when dense features are missing. Likewise, a null prediction result ends
                        // the task silently.
                        if (denseFeatures == null) return
                        val predictReport: Array<String>? = EventSender.predict(
                            ModelManager.Task.MTML_APP_EVENT_PREDICTION, arrayOf<FloatArray>(
                                denseFeatures
                            ), arrayOf<String>(text)
                        )
                        if (predictReport == null) return
                        // Only the first label is used, matching the single input row passed to
                        // predict.
                        val result = predictReport.get(0)
                        // 记录当前的预测
                        PredictionLogger.logPrediction(viewPath, result)
                        // Every label is logged, but a result of other is not passed on for
                        // processing.
                        if (result != "other") {
                            // 处理预测结果
                            PredictionHelper.processPrediction(result, buttonText, denseFeatures)
                        }
                    } catch (e: Exception) {
                        // 捕获其他异常，但不打印日志
                    }

                } catch (t: Throwable) {
                    // Handle other exceptions
                    CrashShield.shieldException(EventBinding::class.java, t)
                }
            }
        }
    }
}
