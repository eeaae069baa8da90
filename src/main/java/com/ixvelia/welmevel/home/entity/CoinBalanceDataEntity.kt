package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

/**
 * 金币余额数据
 */
@Serializable
data class CoinBalanceDataEntity(
    val entryText: String? = null,
    val todayStatus: Int? = null,
    val linkUrl: String? = null,
    val isLogin: Boolean? = null,
    val iconUrl: String? = null
)
