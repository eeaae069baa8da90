/*
 * Models a kotlinx-serializable response with a status code, an optional message, and a body
 * listing hotel cities both flat and grouped by continent.
 */
package com.ixvelia.welmevel.city.entity

import kotlinx.serialization.Serializable

@Serializable
class HotelCityEntity(var status: Int = -1, var message: String? = null, var body: BodyInfo = BodyInfo()) {

    @Serializable
    data class BodyInfo(var cityList: MutableList<HotelCity> = mutableListOf(), var continentCityList: MutableList<ContinentInfo> = mutableListOf())

    @Serializable
    data class ContinentInfo(var continentId: Long? = null, var continentName: String? = null, var cityList: MutableList<HotelCity> = mutableListOf())

    @Serializable
    data class HotelCity(var cityId: String? = null, var cityName: String? = null, var cityType: String? = null)
}
