package nettrace

/**
 * The trace record of one request as NetTraceInfoFactory makes it: trace details, event timings,
 * extra values (such as the response body) and the time it was made.
 */
class NetTraceInfo {
    var traceDetails: MutableMap<String, String> = HashMap()
    var timings: MutableMap<String, Long> = HashMap()
    var extras: MutableMap<String, String> = HashMap()
    var createTime: String? = null
}
