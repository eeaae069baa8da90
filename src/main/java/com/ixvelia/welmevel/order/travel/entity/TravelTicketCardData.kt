/*
 * Ticket card with a required title and label-value detail rows.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelTicketCardData(
    val title: String,
    val detailList: List<TravelTicketDetailItem> = emptyList()
)
