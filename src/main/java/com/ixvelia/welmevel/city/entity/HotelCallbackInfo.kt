/*
 * Mutable hotel selection record; every field is nullable, but filterId and typeId start at -1 and
 * icon starts at 0 instead of null.
 */
package com.ixvelia.welmevel.city.entity

/**
 * 酒店回调
 */
class HotelCallbackInfo {
    var cityName : String? = null
    var cityId : String? = null
    var showAddress : String? = null
    var chooseType : String? = null
    var lat : String? = null
    var lng : String? = null
    var regionName : String? = null
    var cityType : String? = null
    var gpsType : String? = null
    var filterId : Int? = -1
    var typeId : Int? = -1
    var icon : Int? = 0
    var hotelInfo : HotelInfo? = null
}
