package app.report

import com.ixvelia.network.NetworkConfig

/**
 * Where EventReporter2 posts its cached indicator events, and the trace id its payloads share.
 */
object ReportConfig {

    // Empty until the first payload sets it; then reused by every payload of this run.
    var traceId: String = ""

    fun uploadUrl(): String = NetworkConfig.baseUrl + "monitorApi/useBehaviorLog/appPostData"
}
