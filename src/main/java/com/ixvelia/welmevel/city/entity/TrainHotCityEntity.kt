/*
 * Serializable hot-city response in which a status and an optional message wrap a body holding a
 * list of city records.
 */
package com.ixvelia.welmevel.city.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so absent keys decode as status -1, a null message and an empty
 * body.
 */
@Serializable
class TrainHotCityEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: BodyInfo = BodyInfo()
) {
    @Serializable
    data class BodyInfo(
        var hotCityList: MutableList<TrainHotCity> = mutableListOf()
    )

    /**
     * The code property uses the serialized key Code; all other keys match their property names.
     */
    @Serializable
    data class TrainHotCity(
        var nameCn: String? = null,
        var nameEn: String? = null,
        var nameX: String? = null,
        var pinyin: String? = null,
        var cityId: String? = null,
        var cityName: String? = null,
        @SerialName("Code") var code: String? = null,
    )
}
