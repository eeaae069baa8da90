/*
 * The label defaults to empty and the value to null; the flag and fallback text are only stored
 * here.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelInfoItem(
    val label: String = "",
    val value: String? = null,
    val forceShowWhenLabelPresent: Boolean = false,
    val nullDisplayText: String = ""
)
