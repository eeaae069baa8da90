/*
 * Holds one row of travel info as a list of items.
 */
package com.ixvelia.welmevel.order.travel.entity

data class TravelInfoRow(val itemList: List<TravelInfoItem>)
