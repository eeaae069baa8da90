/*
 * Wraps contact items in a non-null list that defaults to empty.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelHotelContactData(
    val itemList: List<TravelHotelContactItemData> = emptyList()
)
