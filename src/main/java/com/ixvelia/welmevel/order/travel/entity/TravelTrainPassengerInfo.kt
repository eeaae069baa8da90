/*
 * Holds one passenger's name and seat text, and both are empty by default.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelTrainPassengerInfo(
    val name: String = "",
    val seatText: String = ""
)
