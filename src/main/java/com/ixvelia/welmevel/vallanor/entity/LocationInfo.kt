/*
 * Mutable location strings for a diagnosis report, all null until set, with a toString that prints
 * each one.
 */
package com.ixvelia.welmevel.vallanor.entity

class LocationInfo {
    var city: String? = null
    var province: String? = null
    var country: String? = null
    var location: String? = null

    override fun toString(): String {
        return "LocationInfo(city=$city, province=$province, country=$country, location=$location)"
    }
}
