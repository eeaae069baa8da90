/*
 * Adult and child counts, defaulting to one adult and no children, like the passenger dialog's
 * field defaults.
 */
package com.ixvelia.welmevel.flightentrance.entity

class FlightTravelerInfo(var adult: Int = 1, var child: Int = 0)
