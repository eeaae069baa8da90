package com.ixvelia.welmevel.nettrack.entity

class NetExtendInfo {
    /**
     * 是否为ipv6域名 1 表示 是 0 表示 否
     */
    var isipv6: String?=null

    /**
     * 连接的代理地址
     */
    var proxy: String? = null

    /**
     * (收集) 错误码
     */
    var errorcode: String? = null

    /**
     * (收集)错误日志
     */
    var errorlog: String? = null

    var expensive: String? = null

    /**
     * 	当前出口路由名称 cmnet/wap 等
     */
    var route: String? = null

    var host: String?=null

    var ipaddr: String? = null
    /***
     * 	bid 序列号
     */
    var bNo: Int? = null

}
