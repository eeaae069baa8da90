/*
 * Groups a list of cards under one key and title, compared by value.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelGroupEntity(
    val groupKey: String,
    val groupTitle: String,
    val cardList: List<TravelCardEntity>
)
