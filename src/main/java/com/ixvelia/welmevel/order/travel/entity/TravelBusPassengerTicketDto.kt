/*
 * Links one passenger's name to optional scan-tab and paper-tab ticket data.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelBusPassengerTicketDto(
    val passengerName: String? = "",
    val scanTab: TravelBusScanTabDto? = null,
    val paperTab: TravelBusPaperTabDto? = null
)
