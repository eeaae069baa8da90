/*
 * Mutable parameter holder mixing text and numbers: unlike HotelParams, child ages form an Int
 * list and the adult count is an Int.
 */
package com.ixvelia.welmevel.hotelentrance.entity

class HotelPreloadParam {
    var cityType: String? = null
    var city: String? = null
    var lat: String? = null
    var lng: String? = null
    var inDate: String? = null
    var outDate: String? = null
    var filterList: String? = null
    /**
     * Starts as an empty list rather than null, so ages can be appended directly.
     */
    var childrenAges = arrayListOf<Int>()
    /**
     * Defaults to one adult instead of null.
     */
    var adultsNumber: Int? = 1
    var highPrice: Int? = null
    var lowPrice: Int? = null
    var channelId: String? = "4"
    var ref: String? = null
    var gpsType: String? = null
    var userGpsType: String? = null
    var userLat: String? = null
    var userLng: String? = null
    var isNear: Int? = null
}
