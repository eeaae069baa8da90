/*
 * Collects the trace of one network request: request facts such as URL, IP, status, protocol
 * versions and an error message, plus two maps of Long values. The companion's string constants
 * are the keys used for those maps, so code that writes and reads them must use the same
 * constants.
 */
package com.ixvelia.welmevel.vallanor.entity

class NetTraceBean {
    var id: String? = null
    var time: String? = null
    var url: String? = null
    var host: String? = null
    var reqIp: String? = null
    var status: Int? = null
    var httpVersion: String? = null
    var tlsVersion: String? = null
    var dnsList: String? = null
    var proxyIp: String? = null
    var proxyType: String? = null
    var errorMsg: String? = null
    /**
     * Starts empty, so callers can put entries without a null check.
     */
    var netEventMap: HashMap<String, Long> = hashMapOf()
    var traceItemMap: HashMap<String, Long> = hashMapOf()

    companion object {
        // Start and end keys come in pairs that share a stage name, one key per edge, e.g.
        // dns_start and dns_end.
        const val DNS_START = "dns_start"
        const val DNS_END = "dns_end"
        // Keys without a start or end suffix name a whole stage, such as dns_time, rather than one
        // edge of it.
        const val TRACE_DNS_TIME = "dns_time"
        const val CONNECTION_ACQUIRED = "connection_acquired"
        const val CONNECT_START = "connect_start"
        const val CONNECT_END = "connect_end"
        const val SECURE_CONNECT_START = "secure_connect_start"
        const val SECURE_CONNECT_END = "secure_connect_end"
        const val TRACE_CONNECT_TIME = "connect_time"
        const val TRACE_SECURE_CONNECT_TIME = "secure_connect_time"
        const val REQUEST_HEADERS_START = "request_headers_start"
        const val REQUEST_HEADERS_END = "request_headers_end"
        const val REQUEST_BODY_START = "request_body_start"
        const val REQUEST_BODY_END = "request_body_end"
        const val RESPONSE_HEADERS_START = "response_headers_start"
        const val RESPONSE_HEADERS_END = "response_headers_end"
        const val RESPONSE_BODY_START = "response_body_start"
        const val RESPONSE_BODY_END = "response_body_end"
        const val CALL_START = "call_start"
        const val CALL_END = "call_end"
        const val TRACE_TOTAL_TIME = "total_time"
        // Every constant here has a distinct value, so no two collide as map keys.
        const val FPT_TIME = "fpt_time"
        const val RPT_TIME = "rpt_time"
    }

}
