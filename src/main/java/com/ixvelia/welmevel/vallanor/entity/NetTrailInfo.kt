/*
 * One request's summary for a diagnosis report: host, IP, URL, status and protocol versions, with
 * each timing held as a nullable Long so an unmeasured stage stays null rather than zero.
 */
package com.ixvelia.welmevel.vallanor.entity

class NetTrailInfo {

    var host: String? = null
    var reqIp: String? = null
    var reqUrl: String? = null
    var reqTime: Long? = null
    var sslTime: Long? = null
    var dnsTime: Long? = null
    var tcpTime: Long? = null
    var status: Int? = null
    var httpVersion: String? = null
    var tlsVersion: String? = null
    var netLibVersion: String? = null
    var time: String? = null
    var fptTime: Long? = null
    var rptTime: Long? = null
    var errorMsg: String? = null

    /**
     * The string form leaves out time and errorMsg.
     */
    override fun toString(): String {
        return "NetTrailInfo(host=$host, reqIp=$reqIp, reqUrl=$reqUrl, reqTime=$reqTime, sslTime=$sslTime, dnsTime=$dnsTime, tcpTime=$tcpTime, status=$status, httpVersion=$httpVersion, tlsVersion=$tlsVersion, netLibVersion=$netLibVersion, fptTime=$fptTime, rptTime=$rptTime)"
    }

}
