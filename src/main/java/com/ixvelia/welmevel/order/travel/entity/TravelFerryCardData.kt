/*
 * Ferry payload of a travel card: departure and arrival times and ports as text, optional arrival
 * label and day-offset text, plus info rows.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelFerryCardData(
    val departureTime: String,
    val arrivalTime: String,
    val arrivalLabelText: String = "",
    val arrivalDayOffsetText: String = "",
    val departurePortText: String,
    val arrivalPortText: String,
    val infoRows: List<TravelInfoRow>
)
