/*
 * Forwards a "sendReport" call to the ReportService that ServiceLoader finds, taking five
 * arguments from the call. The service, or NOT_FOUND for a miss, is stored in the shared
 * ServiceRegistry.serviceCache keyed by class, so later calls skip ServiceLoader. Nothing is ever
 * sent back through result.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import service.ReportService
import service.ServiceRegistry
import io.flutter.plugin.common.MethodCall
import java.util.ServiceLoader

class ReportPlugin : ChannelPlugin() {

    override fun realName(): String = "com.ixvelia.welmevel.flutter/plugin/Report"

    override fun handleMethod(call: MethodCall?, result: BasePlugin.SafeResult?) {
        if (call?.method != "sendReport") return

        // A missing eventId becomes 0 and missing strings become empty, so report gets non-null
        // values.
        val eventId = call?.argument<Int>("eventId") ?: 0
        val category = call?.argument<String>("category").orEmpty()
        val action = call?.argument<String>("action").orEmpty()
        val label = call?.argument<String>("label").orEmpty()
        val value = call?.argument<String>("value").orEmpty()

        // Looks the service up once through ServiceLoader and caches the outcome, a miss included
        var reportService: ReportService? = null
        try {
            val cache = ServiceRegistry.serviceCache
            val cached = cache[ReportService::class.java]
            if (cached != null) {
                // Identity comparison against the NOT_FOUND marker tells a cached miss apart from
                // a real service.
                if (cached !== ServiceRegistry.NOT_FOUND) {
                    reportService = cached as? ReportService
                }
            } else {
                val loaded = ServiceLoader.load(ReportService::class.java).firstOrNull()
                cache[ReportService::class.java] = loaded ?: ServiceRegistry.NOT_FOUND
                reportService = loaded
            }
        } catch (e: Exception) {
            // After an exception reportService stays null and the report is dropped without
            // notice.
            e.printStackTrace()
        }

        reportService
            ?.report(eventId, category, action, label, value)
    }
}
