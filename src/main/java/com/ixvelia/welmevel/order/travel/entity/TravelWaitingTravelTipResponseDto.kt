/*
 * Wraps a tip response; a missing status counts as 0, so only an explicit 200 means success.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelWaitingTravelTipResponseDto(
    val status: Int? = 0,
    val body: TravelWaitingTravelTipBodyDto? = null,
    val message: String? = null
) {
    fun isSuccess(): Boolean = responseStatus() == 200

    fun responseBody(): TravelWaitingTravelTipBodyDto? = body

    fun responseStatus(): Int = status ?: 0
}
