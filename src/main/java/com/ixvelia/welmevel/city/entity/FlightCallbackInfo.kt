/*
 * Mutable record of a chosen city or airport; the flight click listeners fill it field by field
 * and hand it to finishWithResult.
 */
package com.ixvelia.welmevel.city.entity

/**
 * 航班回调
 */
class FlightCallbackInfo {
    var cityName : String? = null
    var cityCode : String? = null
    var airPortFullName : String? = null
    var airPortShortName : String? = null
    var airPortCode : String? = null
    /**
     * Label in the form name plus code in parentheses, e.g. "Name(ABC)".
     */
    var showName : String? = null
    var nameType : String? = null
    var isInter : String? = null
    var chooseType : String? = null
    var cityId : String? = null
    var insideShowName : String? = null
    var timeZone: String? = null
}
