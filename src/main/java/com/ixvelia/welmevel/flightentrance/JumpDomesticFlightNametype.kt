/*
 * Maps a city to a name-type code: "2" when it has an airport code, and "0" when the code is null
 * or empty.
 */
package com.ixvelia.welmevel.flightentrance

import com.ixvelia.welmevel.flightentrance.entity.FlightCityEntity

internal object JumpDomesticFlightNametype: (FlightCityEntity) -> CharSequence {
    override fun invoke(it: FlightCityEntity): CharSequence {
        val airPortCode = it.airPortCode
        return if (airPortCode.isNullOrEmpty()) "0" else "2"
    }
}
