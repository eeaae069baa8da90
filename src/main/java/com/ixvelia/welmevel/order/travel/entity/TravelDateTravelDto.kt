/*
 * Groups journey cards under one travel date; both fields are nullable, with empty defaults.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelDateTravelDto(
    val travelDate: String? = "",
    val travelCard: List<TravelJourneyCardDto>? = emptyList()
)
