/*
 * Takes handleException calls and passes the error text and stack trace to a FlutterCrashReporter,
 * replacing missing values with empty strings. The reporter comes from ServiceRegistry.services
 * under the same key that DataPlugin's recordError uses, so whichever runs first fills the cached
 * entry, either the loaded instance or the MISSING marker. No reply is sent to Flutter.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import com.ixvelia.welmevel.nativeability.FlutterCrashReporter
import service.ServiceRegistry
import java.util.ServiceLoader
import io.flutter.plugin.common.MethodCall

/**
 * Bridge entry for Flutter errors; forwards the error and stack trace
 * to the registered FlutterCrashReporter.
 */
class ReportErrorPlugin : ChannelPlugin() {
    override fun realName(): String = "com.ixvelia.welmevel.flutter/plugin/ReportError"

    override fun handleMethod(call: MethodCall?, result: BasePlugin.SafeResult?) {
        if (call?.method == "handleException") {
            val error = call.argument<String>("error") ?: ""
            val stackTrace = call.argument<String>("stackTrace") ?: ""
            val registry = ServiceRegistry.services
            var reporter: FlutterCrashReporter? = null
            try {
                // A null entry means no lookup has run yet; MISSING records that none was found,
                // so ServiceLoader is not run again.
                val cached = registry[FlutterCrashReporter::class.java]
                if (cached != null) {
                    if (cached !== ServiceRegistry.MISSING) {
                        reporter = cached as? FlutterCrashReporter
                    }
                } else {
                    // Load the reporter once and cache the outcome, MISSING when none is registered.
                    val loaded = ServiceLoader.load(FlutterCrashReporter::class.java).firstOrNull()
                    registry[FlutterCrashReporter::class.java] = loaded ?: ServiceRegistry.MISSING
                    reporter = loaded
                }
            } catch (e: Exception) {
                // A failed lookup is only printed and leaves reporter null.
                e.printStackTrace()
            }
            reporter?.reportError(error, stackTrace)
        }
    }
}
