/*
 * Mutable trace record for one HTTP call. It holds connection and proxy addresses, TLS and HTTP
 * versions, URL, status, host, DNS result and elapsed time, plus two maps from String to Long. The
 * companion constants supply the key names for those maps. Some name call lifecycle events, such
 * as dns_start or call_end, and others name measured durations, such as dns_time or total_time.
 */
package com.ixvelia.welmevel.nettrack.entity

import java.util.HashMap

class NetTraceInfo {


    var errorMsg: String? = null

    /**
     * 	连接远程地址
     */
    var reqIp: String? = null

    var proxyIp: String? = null

    /**
     * 	网络使用类型
     */
    var proxyType: String? = null

    /**
     * 	 TLS 版本
     */
    var tlsVersion: String? = null

    /**
     *	 http 协议版本
     */
    var httpVersion: String? = null

    var url: String? = null

    var status: Int? = null

    /**
     * 域名
     */
    var host: String? = null

    /**
     * 	通过 dns 解析的 ip 地址
     */
    var dnsList: String? = null

    /**
     * 消耗时间
     */
    var time: String? = null

    /**
     * Each new instance starts with its own empty map, so separate traces do not share entries
     * unless one is assigned.
     */
    var netEventMap:HashMap<String, Long> = HashMap<String, Long>()
    var traceItemMap = HashMap<String, Long>()

    var id: String? = null





    companion object {

        /**
         * These four keys name durations, per their own comments; the constants after them name
         * single lifecycle events.
         */
        const val TRACE_DNS_TIME = "dns_time" //dns解析耗时
        const val TRACE_CONNECT_TIME = "connect_time" // 连接服务器耗时
        const val TRACE_SECURE_CONNECT_TIME = "secure_connect_time"//ssl 握手耗时
        const val TRACE_TOTAL_TIME = "total_time" // 总耗时
        /**
         * Event names mostly come in _start/_end pairs for each phase; connection_acquired and
         * connection_failed stand alone.
         */
        const val CONNECT_START = "connect_start"
        const val CONNECT_END = "connect_end"
        const val CALL_START = "call_start"
        const val CALL_END = "call_end"
        const val DNS_START = "dns_start"
        const val DNS_END = "dns_end"
        const val REQUEST_HEADERS_START = "request_headers_start"
        const val REQUEST_HEADERS_END = "request_headers_end"
        const val REQUEST_BODY_START = "request_body_start"
        const val REQUEST_BODY_END = "request_body_end"
        const val RESPONSE_HEADERS_START = "response_headers_start"
        const val RESPONSE_HEADERS_END = "response_headers_end"
        const val RESPONSE_BODY_START = "response_body_start"
        const val RESPONSE_BODY_END = "response_body_end"
        const val SECURE_CONNECT_START = "secure_connect_start"
        const val SECURE_CONNECT_END = "secure_connect_end"
        const val CONNECTION_ACQUIRED = "connection_acquired"
        const val CONNECTION_FAILED = "connection_failed"
        const val FP_TIME = "fp_time"
        const val RP_TIME = "rp_time"

    }
}
