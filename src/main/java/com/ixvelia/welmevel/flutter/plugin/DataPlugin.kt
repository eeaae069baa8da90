/*
 * Dispatches the "data" channel's calls. Most of them forward their arguments to DataUtils with a
 * ResultCallback that carries the reply, while reportBridgeLog replies at once and uploads in the
 * background. recordError looks up a FlutterCrashReporter in ServiceRegistry's shared services
 * map. On first use it loads one with ServiceLoader and caches either the instance or the MISSING
 * marker, so later calls skip the loader. Method names not listed get no reply.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import com.ixvelia.welmevel.nativeability.FlutterCrashReporter
import com.ixvelia.welmevel.nativeability.data.DataUtils
import service.ServiceRegistry
import java.util.ServiceLoader
import kotlin.text.r_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import io.flutter.plugin.common.MethodCall

/**
 * Handles data bridge calls: bridge log reports, AB tests, tracking, Adjust events,
 * tracker data and error records.
 */
class DataPlugin : ChannelPlugin() {

    override fun realName(): String = "data"

    override fun handleMethod(call: MethodCall?, result: BasePlugin.SafeResult?) {
        when (call?.method) {
            // Acknowledges at once, then uploads the logs in the background.
            "reportBridgeLog" -> {
                // The cast is unchecked: a missing map, a missing key or a non-list value gives
                // null, and the list elements are not checked as strings here.
                val logs = (call.arguments as? Map<*, *>)?.get("logs") as? List<String>
                result?.success("")

                // A null or empty log list starts no coroutine; toList builds a separate list
                // before the work moves to the IO dispatcher.
                val logList = logs.takeIf { !it.isNullOrEmpty() }?.toList()
                logList?.let { xList ->
                    CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                        reportBridgeLogs(xList)
                    }
                }
            }

            "tracker" -> {
                // A null argument map skips the tracker call and sends no reply.
                val map = call.arguments as Map<*, *>?
                try {
                    // A failure in the JSONObject conversion or in the tracker call falls to the
                    // catch, which sends the invalid-params reply.
                    val trackData = map?.let { JSONObject(it) }
                    trackData?.let { DataUtils.tracker(it, ResultCallback(result, 6)) }
                } catch (_: Throwable) {
                    result?.success(r_2.r(null, "invalid params", 1))
                }
            }

            "adjustEvent" -> {
                val eventToken = call.argument<String>("eventToken")
                // A missing eventToken is passed on as an empty string rather than rejected.
                DataUtils.adjustEvent(
                    eventToken.orEmpty(),
                    ResultCallback(result, 7),
                )
            }

            "getTrackerData" -> DataUtils.getTrackerData(ResultCallback(result, 9))

            "abTest" -> {
                val key = call.argument<String>("key")
                // A missing key is looked up as an empty string.
                DataUtils.getABTest(key.orEmpty(), ResultCallback(result, 8))
            }

            // Forwards a Flutter error and its stack trace to the registered crash reporter.
            "recordError" -> {
                val error = call.argument<String>("error") ?: ""
                val stackTrace = call.argument<String>("stackTrace") ?: ""
                var reporter: FlutterCrashReporter? = null
                try {
                    val services = ServiceRegistry.services
                    // A null entry means no lookup has run yet; MISSING means an earlier lookup
                    // found no implementation.
                    val cached = services[FlutterCrashReporter::class.java]
                    if (cached != null) {
                        if (cached !== ServiceRegistry.MISSING) {
                            // as? leaves reporter null if the cached entry has some other type.
                            reporter = cached as? FlutterCrashReporter
                        }
                    } else {
                        // Load the reporter once and cache the outcome, MISSING when none is registered.
                        val loaded = ServiceLoader.load(FlutterCrashReporter::class.java).firstOrNull()
                        services[FlutterCrashReporter::class.java] = loaded ?: ServiceRegistry.MISSING
                        reporter = loaded
                    }
                } catch (e: Exception) {
                    // A failed lookup is only printed and leaves reporter null; nothing is cached
                    // if the lookup threw before the put.
                    e.printStackTrace()
                }
                // recordError never replies to result, and the reporter receives empty strings for
                // missing arguments.
                reporter?.reportError(error, stackTrace)
            }
        }
    }

}
