package com.ixvelia.welmevel.dns

// IP 健康度数据类
data class IPHealthScore(
    val ip: String,//ip地址
    var healthScore: Int,//健康分数
    var consecutiveFailures: Int = 0,//连续失败次数
    val isFirstDNSResult: Boolean,//是否是首次解析的ip列表
    var lastUpdateTime: Long = System.currentTimeMillis()//更新时间
)
