/*
 * Configures a bus ticket pop-up: whether each tab shows, the tab texts, and the passenger
 * tickets.
 */
package com.ixvelia.welmevel.order.travel.entity

/**
 * Both tab flags default to true and the list defaults to empty, though each still accepts null.
 */
data class TravelBusPopUpScreenDto(
    val showScanTab: Boolean? = true,
    val showScanTabText: String? = "",
    val showPaperTab: Boolean? = true,
    val showPaperTabText: String? = "",
    val passengerTicketList: List<TravelBusPassengerTicketDto>? = emptyList()
)
