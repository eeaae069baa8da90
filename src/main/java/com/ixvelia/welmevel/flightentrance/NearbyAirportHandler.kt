/*
 * Given nearby airports, asks the activity to set the location info as the flight city when the
 * list has at least one entry whose near flag is not 1. An empty list does nothing.
 */
package com.ixvelia.welmevel.flightentrance

import com.ixvelia.welmevel.flightentrance.entity.NearbyAirportEntity.NearbyAirport

internal class NearbyAirportHandler(private val activity: FlightEntranceActivity) : (List<NearbyAirport>) -> Unit {
    override fun invoke(nearbylist: List<NearbyAirport>) {
        if (nearbylist.isNotEmpty()) {
            //1,代表 附近 机场
            if (nearbylist.any { it.near != 1 }) {
                activity.setLocationInfoToFlightCity()
            }
        }
    }
}
