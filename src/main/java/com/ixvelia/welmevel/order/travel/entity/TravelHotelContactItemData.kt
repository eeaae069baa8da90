/*
 * Every field is a non-null string that defaults to empty, so any field can be left out at
 * construction.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelHotelContactItemData(
    val type: String = "",
    val iconUrl: String = "",
    val labelText: String = "",
    val valueText: String = "",
    val actionText: String = ""
)
