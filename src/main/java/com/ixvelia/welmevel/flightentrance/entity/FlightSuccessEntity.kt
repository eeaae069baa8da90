/*
 * Success result holder; status defaults to -1 and message defaults to empty.
 */
package com.ixvelia.welmevel.flightentrance.entity

class FlightSuccessEntity(
    val status:Int = -1,
    var message:String = ""
)
