/*
 * Describes a serializable response made of a status code, an optional message and a list of
 * nearby airport records, which kotlinx.serialization fills in.
 */
package com.ixvelia.welmevel.city.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing status decodes to -1 and a missing body to an empty
 * list.
 */
@Serializable
class NearbyAirportEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: List<NearbyAirport> = ArrayList()
) {
    /**
     * Each field is nullable and defaults to null, so keys absent from the input leave it null.
     */
    @Serializable
    data class NearbyAirport(
        var cityCode: String? = null,
        var cityName: String? = null,
        var code: String? = null,
        var name: String? = null,
        var clickable: String? = null,
        var nameType: String? = null,
        var distance: String? = null,
        var isInter: String? = null,
        var near: Int? = null,
        var airPortFullName: String? = null,
        var airPortCode: String? = null,
        var showName: String? = null,
        var airPortShortName: String? = null,
        var airportDuplicateFlag: Int? = null,
        var timeZone: String? = null
    )
}
