/*
 * Holds the decoded result of a flight city search for kotlinx.serialization, as nested classes
 * that follow the serialized layout. Status and message sit at the top, then body.body holds the
 * result metadata and the list rl of cities, and each city carries its airports in list. Every
 * property has a default, so keys missing from the input decode to -1, null or an empty list.
 */
package com.ixvelia.welmevel.city.entity

import kotlinx.serialization.Serializable

/**
 * @description 机票搜索实体类
 */
@Serializable
class FlightSearchEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: BodyInfo = BodyInfo()
) {
    /**
     * BodyInfo wraps a second body, so the results are reached through entity.body.body.rl.
     */
    @Serializable
    data class BodyInfo(
        var body: DataBody = DataBody()
    )

    /**
     * rl holds the matched cities; resType, acEvent and keywordTokens are stored as received, with
     * no checks.
     */
    @Serializable
    data class DataBody(
        var resType: Int? = null,
        var acEvent: String? = null,
        var keywordTokens: String? = null,
        var rl: MutableList<SearchCity> = mutableListOf()
    )

    /**
     * Codes, names and flags such as isInter and clickable are all strings, so callers compare
     * text rather than booleans or numbers.
     */
    @Serializable
    data class SearchCity(
        var cityId: String? = null,
        var cityCode: String? = null,
        var cityName: String? = null,
        var showName: String? = null,
        var isInternational: String? = null,
        var code: String? = null,
        var name: String? = null,
        var isInter: String? = null,
        var countryName: String? = null,
        var parentName: String? = null,
        var nameType: String? = null,
        var clickable: String? = null,
        var list: MutableList<SearchAirport> = mutableListOf(),
        var timeZone: String? = null
    )

    /**
     * Each airport repeats its city's code and name, so it can be read without its parent city
     * entry.
     */
    @Serializable
    data class SearchAirport(
        var code: String? = null,
        var name: String? = null,
        var airPortCode: String? = null,
        var showName: String? = null,
        var airPortFullName: String? = null,
        var airPortShortName: String? = null,
        var cityCode: String? = null,
        var cityName: String? = null,
        var isInter: String? = null,
        var near: String? = null,
        var nameType: String? = null,
        var clickable: String? = null,
        var timeZone: String? = null
    )
}
