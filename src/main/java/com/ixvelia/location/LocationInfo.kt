/*
 * Holds one location fix plus its reverse-geocoded address fields as a mutable, serializable data
 * class, with the coordinates, accuracy and timestamp stored as strings. The secondary constructor
 * builds a coordinates-only instance with blank address fields. convert2LocationInfo does the
 * reverse: it copies the address fields from a GEOInfo and leaves the coordinates blank. toString
 * produces the one-line summary that GeocodeRunnable embeds in its report JSON.
 */
package com.ixvelia.location

import kotlinx.serialization.Serializable

// 定位信息数据模型，包含经纬度、地址等详细信息
@Serializable          // 序列化支持
data class LocationInfo(
    var latitude: String? = null,
    var longitude: String? = null,
    var accuracy: String? = null,              // 定位精度
    var timestamp: String? = null,             // 时间戳
    var isPrecise: Boolean? = true,
    var locationType: String? = null,          // 定位类型
    var country: String? = null,        // 国家
    var province: String? = null,       // 省
    var city: String? = null,              // 市
    var district: String? = null,       // 区
    var name: String? = null,              // 位置Poi名称
    var address: String? = null,           // 地址信息
    var cityId: String? = null,            // 城市ID
    var adCode: String? = null,
    var twoCode: String? = null,
    var cityCode: String? = null,          // 城市代码
    var intlCountryFlag: Boolean?,
    var ecityId: String? = null,
    var euCityId: String? = null,
    var hotelCityId: String? = null,
    var trainCityCode: String? = null,
    var trainCityName: String? = null,
    var cityType: String? = null,          // 城市类型
    var simpleAddress: String? = null,     // 简单地址
    var timeZone: String? = null,          // 时区
) {
    // 其余地址字段均填充为空字符串，intlCountryFlag 为 false
    constructor(
        latitude: String? = null,
        longitude: String? = null,
        accuracy: String? = null,
        timestamp: String? = null,
        isPrecise: Boolean?,
        locationType: String?
    ) : this(
        latitude, longitude, accuracy, timestamp,
        isPrecise, locationType, "", "", "", "", "", "",
        "", "", "", "", false, "", "", "", "",
        "", "", "", ""
    )

    /**
     * Only some fields are printed. locationType, hotelCityId, the train fields, cityType,
     * simpleAddress and timeZone are left out, and twoCode is printed under the label countryCode.
     */
    override fun toString(): String {
        return "LocationInfo(latitude=$latitude, longitude=$longitude, isPrecise=$isPrecise " +
                ", country=$country, province=$province, city=$city, district=$district, name=$name, address=$address, " +
                "cityId=$cityId, adCode=$adCode, countryCode=$twoCode, cityCode=$cityCode, accuracy=$accuracy," +
                "euCityId=$euCityId, ecityId=$ecityId" +
                " ,intlCountryFlag=$intlCountryFlag" +
                " timestamp=$timestamp)"
    }
}

/**
 * Because named address arguments are passed, this call resolves to the primary constructor.
 * Latitude, longitude, accuracy and timestamp become empty strings, isPrecise becomes true and
 * locationType becomes null, while every address field is taken from the GEOInfo.
 */
fun GEOInfo.convert2LocationInfo(): LocationInfo = LocationInfo("", "", "", "", true, null,
	country = country,
	province = province,
	city = city,
    district = district,
    name = name,
    address = address,
    cityId = cityId,
    adCode = adCode,
    twoCode = twoCode,
    cityCode = cityCode,
    intlCountryFlag = intlCountryFlag,
    ecityId = ecityId,
    euCityId = euCityId,
    hotelCityId = hotelCityId,
    trainCityCode = trainCityCode,
    trainCityName = trainCityName,
    cityType = cityType,
    simpleAddress = simpleAddress,
    timeZone = timeZone)
