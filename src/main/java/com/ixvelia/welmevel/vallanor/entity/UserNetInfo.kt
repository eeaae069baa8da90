/*
 * Mutable facts about the user's network connection for a diagnosis report, with every string
 * defaulting to null.
 */
package com.ixvelia.welmevel.vallanor.entity

class UserNetInfo {
    var netType: String? = null // 网络类型
    var netIp: String? = null // 网络IP
    var dnsList: String? = null // DNS列表
    var mac: String? = null // MAC地址
    var proxyServer: String? = null // 代理服务器
    var operator: String? = null // 运营商
    var exitIp: String? = null // 出口IP
    var dnsStatus: String? = null
    /**
     * Unlike the other fields it is non-null and defaults to false.
     */
    var isIpv6: Boolean = false

    /**
     * dnsStatus is left out of the string form.
     */
    override fun toString(): String {
        return "UserNetInfo(netType=$netType, netIp=$netIp, dnsList=$dnsList, mac=$mac, proxyServer=$proxyServer, exitIp=$exitIp, isIpv6=$isIpv6, operator=$operator)"
    }

}
