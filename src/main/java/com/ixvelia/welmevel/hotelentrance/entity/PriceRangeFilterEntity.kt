/*
 * Serializable response wrapper carrying a status code, an optional message and an optional filter
 * body that nests price range and star rating options.
 */
package com.ixvelia.welmevel.hotelentrance.entity

import kotlinx.serialization.Serializable

/**
 * status defaults to -1, so decoded input that omits the key keeps -1 rather than 0.
 */
@Serializable
class PriceRangeFilterEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: PriceRangeFilter? = null
) {

    @Serializable
    data class PriceRangeFilter(
        var currency: String? = null,
        var currencyCode: String? = null,
        var symbol: String? = null,
        var showName: String? = null,
        var priceLow: Double? = null,
        var priceHigh: Double? = null,
        var priceFilterList: MutableList<PriceRangeItem>? = null,
        var starsFilterList: MutableList<StarsFilterItem>? = null
    )

    /**
     * selected is non-null and defaults to false, so items decoded without that key read as
     * unselected.
     */
    @Serializable
    data class PriceRangeItem(
        var priceLow: Double? = null,
        var priceHigh: Double? = null,
        var showName: String? = null,
        var selected: Boolean = false
    )

    @Serializable
    data class StarsFilterItem(
        var filterId: Int? = null,
        var showName: String? = null,
        var showType: Int? = null
    )
}
