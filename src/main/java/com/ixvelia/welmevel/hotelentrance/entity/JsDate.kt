/*
 * Pair of begin and end strings, both null by default.
 */
package com.ixvelia.welmevel.hotelentrance.entity

class JsDate {
    var begin: String? = null
    var end: String? = null
}
