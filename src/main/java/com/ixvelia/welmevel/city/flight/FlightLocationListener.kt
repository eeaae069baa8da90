/*
 * Passes location results to the activity. It clears the locating flag before calling
 * locationFailed or locationSuccess, so a later locate tap is accepted again.
 */
package com.ixvelia.welmevel.city.flight

import com.ixvelia.location.LocationInfo
import com.ixvelia.location.LocationListener2

class FlightLocationListener(private val activity: FlightCitySelectionActivity) : LocationListener2 {
    override fun onLocationFailed(errorCode: Int, dataSource: String?) {
        activity.locating = false
        activity.locationFailed()
    }

    /**
     * Left empty; successful results are handled in onLocationSuccessNew.
     */
    override fun onLocationSuccess(locationInfo: LocationInfo) {

    }

    override fun onLocationSuccessNew(locationInfo: LocationInfo, locationStr: String) {
        activity.locating = false
        activity.locationSuccess(locationInfo)
    }
}
