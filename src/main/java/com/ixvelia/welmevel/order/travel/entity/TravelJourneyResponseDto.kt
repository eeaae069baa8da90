/*
 * Journey page data whose nullable fields default to empty strings or an empty list when omitted.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelJourneyResponseDto(
    val topHeaderImage: String? = "",
    val headerImageText: String? = "",
    val headerImageDate: String? = "",
    val dateTravelList: List<TravelDateTravelDto>? = emptyList(),
    val bottomButtonText: String? = "",
    val bottomButtonUrl: String? = ""
)
