package com.ixvelia.welmevel.order.travel.entity

/**
 * Every field is nullable despite its defaults, so readers must handle both null and empty.
 */
data class TravelBusScanTabDto(
    val codeType: String? = "", //码型
    val codeValue: String? = "", //码号内容
    val seatNoLabel: String? = "", //座位号显示标题
    val seatNo: String? = "", //座位号
    val checkinNoLabel: String? = "", //进站号显示标题
    val checkinNo: String? = "", //进站号
    val showTip: Boolean? = false, //是否显示使用车票提示
    val tipText: String? = "", //提示文案
)
