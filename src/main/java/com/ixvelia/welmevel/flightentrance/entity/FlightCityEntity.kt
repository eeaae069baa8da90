/*
 * Plain mutable holder for one city or airport choice, with every field a nullable String.
 * cloneEntity produces an independent copy of it.
 */
package com.ixvelia.welmevel.flightentrance.entity

/**
 * 城市实体类
 */
class FlightCityEntity {

    /**
     * 城市id
     */
    var cityId: String? = null

    /**
     * 城市三字码
     */
    var cityCode: String? = null

    /**
     * 城市名称
     */
    var cityName: String? = null

    /**
     * 机场三字码
     */
    var airPortCode: String? = null

    /**
     * 机场全名
     */
    var airPortFullName: String? = null

    /**
     * 机场简称(如果有的话)
     */
    var airPortShortName: String? = null

    /**
     * 是否国际
     */
    var isInter: String? = null

    /**
     * 显示名称
     */
    var showName: String? = null

    /**
     * 名称类型
     */
    var nameType: String? = null

    /**
     * 选择类型
     */
    var chooseType: String? = null

    /**
     * Kept as text like the other fields; cloneEntity copies it too.
     */
    var timeZone: String? = null

    /**
     * Clone一个实体类
     */
    fun cloneEntity(): FlightCityEntity {
        // Copies all eleven fields into a new instance. Strings are immutable, so later
        // assignments on either object leave the other unchanged.
        val entity = FlightCityEntity()
        entity.cityId = cityId
        entity.cityCode = cityCode
        entity.cityName = cityName
        entity.airPortCode = airPortCode
        entity.airPortFullName = airPortFullName
        entity.airPortShortName = airPortShortName
        entity.isInter = isInter
        entity.showName = showName
        entity.nameType = nameType
        entity.chooseType = chooseType
        entity.timeZone = timeZone
        return entity
    }
}
