/*
 * Holds one passenger's voucher details; only name is required, and the other fields default to
 * empty strings.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelBusVoucherPassengerData(
    val name: String,
    val scanCodeValue: String = "",
    val pickUpNumber: String = "",
    val pickUpPassword: String = "",
    val seatNumber: String = "",
    val gateText: String = "",
)
