/*
 * Holds a bus card's title, departure and arrival texts and its info rows.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelBusCardData(
    val titleText: String,
    val departureText: String,
    val arrivalText: String,
    val infoRows: List<TravelInfoRow>
)
