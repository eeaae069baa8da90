/*
 * Wraps a business entrance response, and only a status of exactly 200 counts as success.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelBusinessEntranceResponseDto(
    val status: Int? = 0,
    val body: TravelBusinessEntranceDataDto? = null,
    val message: String? = null
) {
    fun isSuccess(): Boolean = responseStatus() == 200

    /**
     * A null status becomes 0, so isSuccess returns false for it.
     */
    fun responseStatus(): Int = status ?: 0

    fun responseBody(): TravelBusinessEntranceDataDto? = body
}
