/*
 * Pairs a label with each value of a paper bus ticket: code, password, seat and check-in number.
 */
package com.ixvelia.welmevel.order.travel.entity

/**
 * Every field is nullable but defaults to an empty string.
 */
data class TravelBusPaperTabDto(
    val ticketCodeLabel: String? = "",
    val ticketCode: String? = "",
    val ticketPwdLabel: String? = "",
    val ticketPwd: String? = "",
    val seatNoLabel: String? = "",  
    val seatNo: String? = "",
    val checkinNoLabel: String? = "",
    val checkinNo: String? = ""
)
