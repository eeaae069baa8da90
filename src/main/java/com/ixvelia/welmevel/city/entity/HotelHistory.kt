/*
 * Holds a nullable list of HotelCallbackInfo; null differs from an empty list.
 */
package com.ixvelia.welmevel.city.entity

class HotelHistory {
    var hotelList : List<HotelCallbackInfo>? = null
}
