/*
 * Fields are nullable strings that default to empty, so readers must handle both null and empty.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelHotelPopUpScreenItemDto(
    val icon: String? = "",
    val title: String? = "",
    val subtitle: String? = "",
    val buttonText: String? = "",
    val type: String? = ""
)
