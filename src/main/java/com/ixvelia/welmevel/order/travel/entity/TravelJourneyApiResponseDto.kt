/*
 * Wraps a journey response body together with its status code and message.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelJourneyApiResponseDto(
    val status: Int? = 0,
    val body: TravelJourneyResponseDto? = null,
    val message: String? = null
) {

    fun isSuccess(): Boolean = this.responseStatus() == 200

    fun responseBody(): TravelJourneyResponseDto? = body

    /**
     * A null status becomes 0, so isSuccess returns false for it.
     */
    fun responseStatus(): Int = status ?: 0
}
