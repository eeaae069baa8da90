/*
 * Holds a waiting-trip tip's text and link; only a non-blank main tip qualifies for insertion.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelWaitingTravelTipBodyDto(
    val mainTip: String? = null,
    val subTip: String? = null,
    val jumpUrl: String? = null
) {
    fun shouldInsertToList(): Boolean {
        return !mainTip.isNullOrBlank()
    }
}
