/*
 * Holds a begin and end string pair, both null until set.
 */
package com.ixvelia.welmevel.trainentrance.entity

class JsDate {
    var begin: String? = null
    var end: String? = null
}
