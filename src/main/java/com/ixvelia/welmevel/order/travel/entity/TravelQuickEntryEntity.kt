/*
 * Quick entry with a required business name; all other fields default to empty.
 */
package com.ixvelia.welmevel.order.travel.entity

import androidx.annotation.DrawableRes

data class TravelQuickEntryEntity(
    @DrawableRes val iconResId: Int = 0,
    val businessName: String,
    val businessTag: String = "",
    val iconUrl: String = "",
    val iconBackgroundColor: String = "",
    val jumpUrl: String = ""
)
