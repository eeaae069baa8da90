/*
 * Holds a date string next to a separate text string, both nullable.
 */
package com.ixvelia.welmevel.hotelentrance.entity

class JsonDate {
    var dateStr: String? = null
    var textStr: String? = null
}
