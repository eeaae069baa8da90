/*
 * Holds the display texts for one leg's departure and arrival. The terminal and day-offset texts
 * default to empty.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelTimeRouteInfo(
    val departureTime: String,
    val arrivalTime: String,
    val durationText: String,
    val departureText: String,
    val arrivalText: String,
    val departureTerminalText: String = "",
    val arrivalTerminalText: String = "",
    val arrivalDayOffsetText: String = ""
)
