package com.ixvelia.welmevel.flutter.plugin

import org.json.JSONObject

/**
 * Uploads the bridge call logs Flutter collected: each entry is one log record as JSON text (callId,
 * phase, ns, method, route, code, msg, duration, timestamp), reported as a snapshot. Entries that
 * are not JSON objects are skipped.
 */
internal fun DataPlugin.reportBridgeLogs(logs: List<String>) {
    val records = logs.mapNotNull { log ->
        runCatching {
            val json = JSONObject(log)
            json.keys().asSequence().associateWith { key -> json.opt(key)?.takeIf { it != JSONObject.NULL }?.toString() }
        }.getOrNull()
    }
    reportSnapshot(records)
}
