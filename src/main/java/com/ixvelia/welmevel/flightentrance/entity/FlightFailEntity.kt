/*
 * Failure result holder; code defaults to -1 and message defaults to empty.
 */
package com.ixvelia.welmevel.flightentrance.entity

class FlightFailEntity(
  val code:Int = -1,
  var message:String = ""
)
