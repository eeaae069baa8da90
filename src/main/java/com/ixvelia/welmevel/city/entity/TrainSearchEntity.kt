/*
 * Defines a kotlinx.serialization model for a response with a status code, an optional message and
 * a body whose StationList maps to a list of station records.
 */
package com.ixvelia.welmevel.city.entity

/**
 * Every property has a default, so decoding still succeeds when a key is absent, and status stays
 * -1 unless the payload supplies one.
 */
@kotlinx.serialization.Serializable
class TrainSearchEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: BodyInfo = BodyInfo()
) {
    /**
     * An absent StationList decodes to an empty mutable list, not null.
     */
    @kotlinx.serialization.Serializable
    data class BodyInfo(
        @kotlinx.serialization.SerialName("StationList")
        var stationList: MutableList<TrainSearchCity> = ArrayList()
    )
    
    /**
     * SerialName binds each serialized key to its property, and every field defaults to null when
     * its key is missing.
     */
    @kotlinx.serialization.Serializable
    data class TrainSearchCity(
        @kotlinx.serialization.SerialName("JPY")
        var jpy: String? = null,
        @kotlinx.serialization.SerialName("Xname")
        var xName: String? = null,
        @kotlinx.serialization.SerialName("ID")
        var id: String? = null,
        @kotlinx.serialization.SerialName("QPY")
        var qpy: String? = null,
        @kotlinx.serialization.SerialName("CityName")
        var cityName: String? = null,
        @kotlinx.serialization.SerialName("Detail")
        var detail: String? = null,
        @kotlinx.serialization.SerialName("Name")
        var name: String? = null,
        @kotlinx.serialization.SerialName("Ename")
        var eName: String? = null,
        @kotlinx.serialization.SerialName("Code")
        var code: String? = null
    )
}
