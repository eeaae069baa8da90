package com.ixvelia.welmevel.order.entity

import kotlinx.serialization.Serializable

@Serializable
class OrderListEntity {
    val projectTag: String? = null
    /**
     * Defaults to empty rather than null when absent, unlike the other text fields.
     */
    val title: String? = ""
    val locale: String? = null
    val currency: String? = null
    val createTime: String? = null
    val beginTime: String? = null
    val endTime: String? = null
    val orderFlag: String? = null
    val orderFlagColor: String? = null
    val bookingsFlag: String? = null
    val price: String? = null
    val platId: Int? = null
    val orderSerialId: String? = null
    val orderType: String? = null
    var showPayBtn: Boolean? = null
    val showDeleteBtn: Boolean? = null
    val crossStrategy: CrossStrategyInfo? = null
    /**
     * An absent list decodes as empty, never null.
     */
    var buttonList: List<ButtonListInfo> = emptyList()
    val detailUrl: String? = null
    val payUrl: String? = null
    var paymentCountdown: Long? = null
    val orderStatus: String? = null
    /**
     * If the input omits this, it keeps the construction time in epoch milliseconds rather than a
     * server value.
     */
    var bindTime: Long = System.currentTimeMillis()
    val extendData: ExtendDataEntity? = null
    val orderStatusColor: String? = null
    val projectImgUrl: String? = null
}
