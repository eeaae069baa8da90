package com.ixvelia.welmevel.dns

// 混合排序参数
data class IndexedIP(
    val ip: String,
    val originalIndex: Int,
    val healthScore: IPHealthScore
)
