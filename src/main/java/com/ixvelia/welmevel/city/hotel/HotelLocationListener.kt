/*
 * Relays location results to the activity. Both the success and the failure path clear
 * locationRequested before forwarding, which lets the locate button request again.
 */
package com.ixvelia.welmevel.city.hotel

import com.ixvelia.location.LocationInfo
import com.ixvelia.location.LocationListener2

class HotelLocationListener(private val activity: HotelCitySelectionActivity) : LocationListener2 {

    override fun onLocationSuccess(location: LocationInfo) {
        activity.locationRequested = false
        activity.locationSuccess(location)
    }

    override fun onLocationSuccessNew(location: LocationInfo, locationStr: String) {

    }

    override fun onLocationFailed(errorCode: Int, message: String?) {
        activity.locationRequested = false
        activity.locationFailed()
    }
}
