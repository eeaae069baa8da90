/*
 * Describes one business entrance item with its tag, name, icon, icon background colour and jump
 * URL, all nullable.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelBusinessEntranceItemDto(
    val businessTag: String? = "",
    val businessName: String? = "",
    val iconUrl: String? = "",
    val iconBackgroundColor: String? = "",
    val jumpUrl: String? = ""
)
