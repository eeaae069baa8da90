/*
 * A destination header: its name, date range as display text, and an optional background image.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelDestinationEntity(
    val destinationName: String,
    val dateRangeText: String,
    val backgroundImageUrl: String = ""
)
