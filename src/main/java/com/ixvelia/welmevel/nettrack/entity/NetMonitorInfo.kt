/*
 * Mutable holder for one monitored request: its url, status, nullable Long timings and string
 * fields.
 */
package com.ixvelia.welmevel.nettrack.entity

class NetMonitorInfo {
    var url: String? = null
    var st: String? = null
    var status: String? = null
    var dnstime: Long? = null
    var tcptime: Long? = null
    var ssltime: Long? = null
    var fptime: Long? = null
    var rptime: Long? = null
    var resptime: Long? = null
    var extend: String? = null
    var tls: String? = null
}
