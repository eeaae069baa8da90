/*
 * Holds a flight number, route info and info rows; warning text defaults to empty and the change
 * flag to false.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelFlightCardData(
    val flightNo: String,
    val routeInfo: TravelTimeRouteInfo,
    val infoRows: List<TravelInfoRow>,
    val warningText: String = "",
    val isFlightChange: Boolean = false
)
