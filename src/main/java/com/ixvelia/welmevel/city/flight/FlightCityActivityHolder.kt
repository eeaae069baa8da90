package com.ixvelia.welmevel.city.flight

import com.ixvelia.welmevel.city.entity.FlightCallbackInfo
import com.ixvelia.welmevel.city.entity.FlightHotCityEntity

/**
 * Turns a tapped hot city of the flight picker's groups into the picker's answer and hands it on.
 */
class FlightCityActivityHolder(private val onPicked: (FlightCallbackInfo) -> Unit) {

    fun onCitySelected(city: FlightHotCityEntity.FlightHotCity) {
        val info = FlightCallbackInfo()
        info.cityName = city.name
        info.cityCode = city.code
        // nameX is the display name; the plain name stands in when it is missing.
        info.showName = city.nameX ?: city.name
        info.insideShowName = info.showName
        info.isInter = city.isInternational
        info.timeZone = city.timeZone
        onPicked(info)
    }
}
