/*
 * Holds a nullable list of FlightCallbackInfo; null differs from an empty list.
 */
package com.ixvelia.welmevel.city.entity

class FlightHistory {
    var flightList : List<FlightCallbackInfo>? = null
}
