/*
 * Mutable record combining city, traveler counts, left and right price bounds, check dates as
 * JsonDate values and a timestamp that starts at zero.
 */
package com.ixvelia.welmevel.hotelentrance.entity

class HotelSearchHistory {
    var diamond: String? = null
    var cityInfo: HotelCityEntity? = null
    var timestamp: Long = 0L
    var leftPrice: Int? = null
    var rightPrice: Int? = null
    var travelerInfo: HotelTravelerInfo? = null
    var inDate: JsonDate? = null
    var outDate: JsonDate? = null
}
