/*
 * Combines a train number, its route times, a labelled gate line and a labelled passenger list for
 * one train card.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelTrainCardData(
    val trainNo: String,
    val routeInfo: TravelTimeRouteInfo,
    val gateLabel: String = "",
    val gateText: String = "",
    val passengerLabel: String = "",
    val passengerList: List<TravelTrainPassengerInfo> = emptyList()
)
