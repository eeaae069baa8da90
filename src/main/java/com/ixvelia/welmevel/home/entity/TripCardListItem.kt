/*
 * Holds one trip card entry as a serializable value whose fields are all nullable and optional.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so kotlinx.serialization decodes input missing any key; a null
 * showLabel stays distinct from false.
 */
@Serializable
data class TripCardListItem(
    val projectTag: String? = null,
    // 图标
    val iconUrl: String? = null,
    // 主标题
    val mainTitle: String? = null,
    // 副标题
    val subTitle: String? = null,
    // 详情url
    val detailUrl: String? = null,
    // 订单号
    val orderSerialId: String? = null,
    // 标签显示标识
    val showLabel: Boolean? = null,
    // 标签显示文字
    val labelTip: String? = null,
    // 出行时间
    val orderTravelTime: String? = null,
    // 出发地
    val departure: String? = null,
    // 目的地
    val arrival: String? = null,
    // 出发地航站楼
    val depTerminal: String? = null,
    // 目的地航站楼
    val arrTerminal: String? = null
)
