/*
 * Groups the label texts for a bus voucher's scan and paper tabs and its pick-up, seat and gate
 * fields.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelBusVoucherTextConfig(
    val scanTabText: String = "",
    val paperTabText: String = "",
    val pickUpNumberLabel: String = "",
    val pickUpPasswordLabel: String = "",
    val seatNumberLabel: String = "",
    val gateLabel: String = ""
)
