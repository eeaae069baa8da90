/*
 * Status tag text whose colours are strings that default to empty when unset.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelStatusTagUi(
    val text: String,
    val borderColor: String = "",
    val backgroundColor: String = "",
    val textColor: String = ""
)
