/*
 * Wraps the nullable list of business entrance items carried in a response body.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelBusinessEntranceDataDto(
    val businessDetailList: List<TravelBusinessEntranceItemDto>? = emptyList()
)
