/*
 * One ticket detail row; the value may be null while the label defaults to empty.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelTicketDetailItem(
    val label: String = "",
    val value: String? = null
)
