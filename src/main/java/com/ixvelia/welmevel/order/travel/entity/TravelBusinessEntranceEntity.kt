/*
 * Holds the quick entry list for the business entrance, which is empty by default.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelBusinessEntranceEntity(
    val quickEntryList: List<TravelQuickEntryEntity> = emptyList()
)
