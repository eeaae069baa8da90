/*
 * Holds hotel stay details as plain strings; the address label defaults to empty and the status
 * tag to null.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelHotelCardData(
    val title: String,
    val stayDateRange: String,
    val nights: String,
    val addressText: String,
    val addressLabel: String = "",
    val statusTag: TravelStatusTagUi? = null
)
