/*
 * Nullable text details, reached from a HotelCallbackInfo through its hotelInfo field.
 */
package com.ixvelia.welmevel.city.entity

class HotelInfo {
    var mallName : String? = null
    var commentScore : String? = null
    var recallReason : String? = null
    // 酒店星级
    var starLevelDes : String? = null
}
