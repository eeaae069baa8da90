/*
 * Mutable holder for the chosen city and search settings; every field starts null except typeId
 * and filterId, which start at -1.
 */
package com.ixvelia.welmevel.hotelentrance.entity

class HotelCityEntity {

    // 城市ID
    var cityId: String? = null

    // 城市名
    var cityName: String? = null

    // 地域名
    var regionName: String? = null

    // 搜索框中用来展示的地点名称
    var showAddress: String? = null

    // 城市类型
    var cityType: Int? = null

    // 最新搜索城市id
    var searchCityId: String? = null

    // 选择框类型
    var typeId: Int? = -1

    // 排序方式, 默认值为-1
    var filterId: Int? = -1

    // 选择的城市是否是gps精确定位城市
    var gpsType: String? = null

    // 城市选择方式
    var chooseType: String? = null

    /**
     * Coordinates kept as strings, null until set.
     */
    var lat: String? = null
    var lng: String? = null

}
