/*
 * Page content model; only the destination card and waiting tip may be null.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelPageEntity(
    val destinationCard: TravelDestinationEntity? = null,
    val dateGroupList: List<TravelGroupEntity> = emptyList(),
    val bottomActionText: String = "",
    val waitingTravelTip: TravelWaitingTravelTipBodyDto? = null,
)
