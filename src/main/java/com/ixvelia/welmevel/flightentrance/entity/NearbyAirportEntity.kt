/*
 * Models a kotlinx.serialization response: a status code, an optional message and a list of nested
 * airport records.
 */
package com.ixvelia.welmevel.flightentrance.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing any key still decodes, leaving status at -1
 * and body as an empty list.
 */
@Serializable
class NearbyAirportEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: MutableList<NearbyAirport> = mutableListOf()
) {

    /**
     * Each field is nullable and defaults to null, so absent keys decode as null.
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
        var timeZone: String? = null,
    )

}
