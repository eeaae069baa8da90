/*
 * Holds a dateStr and textStr pair, both null until set.
 */
package com.ixvelia.welmevel.trainentrance.entity

class JsonDate {
    var dateStr: String? = null
    var textStr: String? = null
}
