/*
 * Optional begin and end strings that bound a date range.
 */
package com.ixvelia.welmevel.flightentrance.entity

class JsDate {

    /**
     * 最小时间
     */
    var begin: String? = null

    /**
     * 最大时间
     */
    var end: String? = null
}
