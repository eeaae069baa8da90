/*
 * Traveler counts that start at zero, plus an optional string-to-string map for children.
 */
package com.ixvelia.welmevel.hotelentrance.entity

class HotelTravelerInfo(
    var adult: Int = 0,
    var child: Int = 0,
    var childInfo: Map<String, String>? = null
)
