/*
 * Serializable model of a response with a status, an optional message and a body holding a
 * language plus titled groups of hot cities, each city carrying names, an international flag, a
 * code and a time zone.
 */
package com.ixvelia.welmevel.city.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a field missing from decoded input becomes -1, null or an empty
 * list.
 */
@Serializable
class FlightHotCityEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: BodyInfo = BodyInfo()
) {


    @Serializable
    data class BodyInfo(
        var language: String? = null,
        var flightHotCities: MutableList<HotCities> = arrayListOf()
    )

    @Serializable
    data class HotCities(
        var title: String? = null,
        var list: MutableList<FlightHotCity> = arrayListOf()
    )

    /**
     * isInternational is kept as a nullable String, not a Boolean.
     */
    @Serializable
    data class FlightHotCity(
        var name: String? = null,
        var nameX: String? = null,
        var isInternational: String? = null,
        var code: String? = null,
        var timeZone: String? = null
    )
}
