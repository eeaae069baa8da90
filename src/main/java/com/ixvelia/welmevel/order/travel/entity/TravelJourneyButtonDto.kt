/*
 * Describes one journey button: its type, text, link and optional hotel or bus pop-up data.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelJourneyButtonDto(
    val type: String? = "",
    val text: String? = "",
    val url: String? = "",
    val hotelPopUpScreenData: List<TravelHotelPopUpScreenItemDto>? = emptyList(),
    val busPopUpScreenData: TravelBusPopUpScreenDto? = null
)
