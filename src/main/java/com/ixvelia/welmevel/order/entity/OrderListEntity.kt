/*
 * Holds one order row for the order list, decoded with kotlinx.serialization, and derives the row
 * kind from projectTag. Most fields are read-only and nullable with null defaults, so a key
 * missing from the input leaves that field null. showPayBtn, buttonList, paymentCountdown and
 * bindTime are var and can be changed after decoding.
 */
package com.ixvelia.welmevel.order.entity

import kotlinx.serialization.Serializable

@Serializable
class OrderListEntity {
    /**
     * itemType lowercases this before matching, so "Hotel" gives 0, and null or an unknown tag
     * gives -1.
     */
    val projectTag: String? = null
    /**
     * Unlike the other strings, this defaults to an empty string rather than null.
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
     * Not nullable; this defaults to an empty list when the input lacks it.
     */
    var buttonList: List<ButtonListInfo> = emptyList()
    val detailUrl: String? = null
    val payUrl: String? = null
    var paymentCountdown: Long? = null
    val orderStatus: String? = null
    /**
     * When the input lacks this, it takes the clock time at the moment the object is created.
     */
    var bindTime: Long = System.currentTimeMillis()
    val extendData: ExtendDataEntity? = null
    val orderStatusColor: String? = null
    val projectImgUrl: String? = null

    /**
     * The list row kind for OrderListAdapter, from projectTag: 0 hotel, 1 flight, 2 train,
     * 3 ticket, 4 activity, 9 bus, 10 ferry, 11 points coupon, 12 points mall, -1 anything else.
     */
    val itemType: Int
        get() = when (projectTag?.lowercase()) {
            "hotel" -> 0
            "flight", "airline", "airlinecn" -> 1
            "train", "railway" -> 2
            "ticket", "ticketing" -> 3
            "activity" -> 4
            "bus" -> 9
            "ferry", "ship", "hgship" -> 10
            "jifencoupon" -> 11
            "jifenmall" -> 12
            else -> -1
        }
}
