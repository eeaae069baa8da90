/*
 * Holds one travel card of an order: shared header fields (title, icon, whole-card detail route,
 * action buttons) plus one nullable payload for each of hotel, bus, ferry, ticket, train and
 * flight.
 */
package com.ixvelia.welmevel.order.travel.entity

/**
 * Only cardId and cardType must be given; text fields default to empty strings, while shiftNumber
 * and all payloads default to null.
 */
data class TravelCardEntity(
    val cardId: String,
    val cardType: TravelCardType,
    val projectTag: String = "",
    val orderSerialId: String = "",
    val title: String = "",                  // 卡片抬头
    val shiftNumber: String? = null,
    val iconUrl: String = "",                // 图标 URL
    val detailUrl: String = "",              // 点击整卡跳转路由
    val buttonList: List<TravelActionButtonEntity> = emptyList(),
    val hotel: TravelHotelCardData? = null,
    val bus: TravelBusCardData? = null,
    val ferry: TravelFerryCardData? = null,
    val ticket: TravelTicketCardData? = null,
    val train: TravelTrainCardData? = null,
    val flight: TravelFlightCardData? = null
)
