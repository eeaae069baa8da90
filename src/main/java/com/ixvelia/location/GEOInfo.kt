/*
 * Holds one resolved place in nullable, mutable fields: the country-to-street hierarchy, full and
 * short addresses, several separate city or region code systems, an international flag and a time
 * zone.
 */
package com.ixvelia.location

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer, and every property except intlCountryFlag
 * defaults to null, so constructor calls must pass intlCountryFlag and decoded input must contain
 * that key, while other keys may be omitted.
 */
@Serializable
data class GEOInfo(
    /**
     * 国家
     */
    var country: String? = null,

    /**
     * province 省份
     */
    var province: String? = null,

    /**
     * city 城市
     */
    var city: String? = null,

    /**
     * district   区域/县城
     */
    var district: String? = null,

    /**
     * name 街道/地点名称
     */
    var name: String? = null,

    /**
     * 详细地址
     */
    var address: String? = null,

    /**
     * 城市编码(cityId)
     */
    var cityId: String? = null,

    /**
     * 地址编码(adcode)
     */
    var adCode: String? = null,

    /**
     * 城市二级编码
     */
    var twoCode: String? = null,

    /**
     * 城市三级编码
     */
    var cityCode: String? = null,

    /**
     * 是否是国际地
     */
    var intlCountryFlag: Boolean?,

    var ecityId: String? = null,

    var euCityId: String? = null,

    /**
     *  hotel 城市编码
     */
    var hotelCityId: String? = null,

    /**
     *  火车城市编码
     */
    var trainCityCode: String? = null,

    /**
     * 火车城市名称
     */
    var trainCityName: String? = null,

    var cityType: String? = null,

    var simpleAddress :String?=null,

    var timeZone:String?=null

) {
}
