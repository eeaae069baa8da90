/*
 * Holds a search response decoded with kotlinx.serialization: a status, an optional message and a
 * list of results, each of which can carry nested hotel details.
 */
package com.ixvelia.welmevel.city.entity

import kotlinx.serialization.Serializable

/**
 * When a field is missing from the input, status falls back to -1 and body to an empty list.
 */
@Serializable
class HotelSearchEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: List<HotelSearch> = ArrayList()
) {

    /**
     * Every field has a default, so a result can decode with any of its keys absent.
     */
    @Serializable
    data class HotelSearch(
        var cityId: String? = null,
        var cityName: String? = null,
        var countryAreaType: Int? = null,
        var icon: Int? = null,
        var regionName: String? = null,
        var highLightCharIndexs: List<Int> = ArrayList(),
        var filterId: Int? = null,
        var typeId: Int? = null,
        var hotelInfo: HotelInfo? = null
    )

    @Serializable
    data class HotelInfo(
        var commentScore: String? = null,
        var mallName: String? = null,
        var recallReason: String? = null,
        var starLevelDes: String? = null
    )
}
