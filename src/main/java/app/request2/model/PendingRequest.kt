package app.request2.model

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * What the tracing listener learns about one call: event marks (ms since boot) and the durations
 * derived from them, the addresses and protocol used, the answer's status and trace id, and a log
 * of request and response details by key.
 */
class PendingRequest {
    val timings: MutableMap<String, Long> = ConcurrentHashMap()

    // A duration is null when one of its two marks is missing.
    val durations: MutableMap<String, Long?> = Collections.synchronizedMap(LinkedHashMap())

    val logs: MutableMap<String, String> = Collections.synchronizedMap(LinkedHashMap())

    // Bodies the interceptors keep for the debug panel ("responseBody").
    val extras: MutableMap<String, String> = ConcurrentHashMap()

    @Volatile var traceparent: String? = null
    @Volatile var serverTraceId: String? = null
    @Volatile var stage: String? = null
    @Volatile var host: String? = null
    @Volatile var url: String? = null
    @Volatile var httpStatus: Int = 0
    @Volatile var tls: String? = null
    @Volatile var ip: String? = null
    @Volatile var errorMsg: String? = null
}
