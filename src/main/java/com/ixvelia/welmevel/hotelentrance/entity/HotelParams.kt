/*
 * Mutable holder of hotel parameters in which every field is a nullable String starting as null,
 * so counts and child ages are held as text too.
 */
package com.ixvelia.welmevel.hotelentrance.entity

class HotelParams {
    var cityName: String? = null
    var regionName: String? = null
    var cityId: String? = null
    var cityType: String? = null
    var typeId: String? = null
    var inDate: String? = null
    var outDate: String? = null
    var adultNum: String? = null
    var childAges: String? = null
    var filterId: String? = null
}
