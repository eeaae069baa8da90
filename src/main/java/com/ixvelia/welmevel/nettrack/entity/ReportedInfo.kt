/*
 * Mutable report envelope for monitoring data. Its device and app fields use the same names as the
 * keys fillNetInfo writes, and it adds a client IP, the local DNS servers and a list of
 * NetMonitorInfo records.
 */
package com.ixvelia.welmevel.nettrack.entity

class ReportedInfo {
    /**
     * 	当前客户端的ip地址
     */
    var clientip: String? = null

    var deviceid: String? = null

    /**
     * 	本地运营商dns
     */
    var localdns: String? = null

    var uid: String? = null

    var version: String? = null

    var os: String? = null

    var sys: String? = null

    var model: String? = null

    /**
     * （网络类型），如：wwan, wifi, unknown
     */
    var net: String? = null

    /**
     * 	申请的项目ID
     */
    var project: String? = null

    /**
     * 	型
     */
    var type: String? = null

    /**
     * 	时间
     */
    var intotime: String? = null

    /**
     * 	平台
     */
    var plat: String? = null

    /**
     * Stays null until a list is assigned; it does not start as an empty list.
     */
    var datas: MutableList<NetMonitorInfo>? = null

    /**
     * 	国家
     */
    var country: String? = null
    var city: String? = null
    var province: String? = null
    var location: String? = null
    var bid:String? = null

}
