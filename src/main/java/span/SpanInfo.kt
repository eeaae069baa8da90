package span

/** Timing of one page load in a WebView: start time, duration once finished, and the load error if any. */
class SpanInfo {
    var startTime: Long? = null
    var duration: Long? = null
    var error: String? = null
}
