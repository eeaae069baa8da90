/*
 * Forwards each entry of a Flutter bridge-log snapshot to BridgeLogReporter.reportFlutter. It
 * reads every field of a map entry as a String, and items that are not maps are skipped.
 */
package com.ixvelia.welmevel.flutter.plugin

import com.ixvelia.welmevel.bridgelogger.BridgeLogReporter
import com.ixvelia.welmevel.flutterchannel.formatChannelName

internal fun reportSnapshot(snapshot: List<Any>) {
    snapshot.forEach { item ->
        val map = item as? Map<String, Any?>
        if (map != null) {
            val callId = (map["callId"] as? String).orEmpty()
            // A missing phase becomes -9999, while a present "3" is parsed to 3.
            val phase = (map["phase"] as? String)?.toInt() ?: -9999
            // The possibly-null ns string goes to formatChannelName as it is.
            val ns = (map["ns"] as? String).formatChannelName()
            val method = (map["method"] as? String).orEmpty()
            val route = (map["route"] as? String).orEmpty()
            // Unlike phase, a missing code stays null.
            val code = (map["code"] as? String)?.toInt()
            val msg = map["msg"] as? String
            // duration and timestamp are forwarded as raw strings without parsing.
            val duration = map["duration"] as? String
            val timestamp = map["timestamp"] as? String
            BridgeLogReporter.reportFlutter(
                callId = callId,
                phase = phase,
                nameSpace = ns,
                methodName = method,
                route = route,
                code = code,
                msg = msg,
                duration = duration,
                timestamp = timestamp,
            )
        }
    }
}
