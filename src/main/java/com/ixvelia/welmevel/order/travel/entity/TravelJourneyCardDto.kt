/*
 * Carries one journey order card's display and order fields, its buttons and a raw JSON object of
 * extra data.
 */
package com.ixvelia.welmevel.order.travel.entity

import com.google.gson.JsonObject

/**
 * Defaults are empty, but every field stays nullable, so explicit nulls can still arrive.
 */
data class TravelJourneyCardDto(
    val projectTag: String? = "",
    val iconUrl: String? = "",
    val title: String? = "",
    val shiftNumber: String? = "",
    val detailUrl: String? = "",
    val orderSerialId: String? = "",
    val amount: String? = "",
    val currency: String? = "",
    val orderCreateTime: String? = "",
    val orderStatus: String? = "",
    val orderStatusCode: String? = "",
    val orderStatusDesc: String? = "",
    val orderId: String? = "",
    val buttonList: List<TravelJourneyButtonDto>? = emptyList(),
    val extendData: JsonObject? = null
)
