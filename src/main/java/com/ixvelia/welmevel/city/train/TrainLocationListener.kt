/*
 * Forwards location results to the activity, clearing its locating flag before calling
 * locationSuccess or locationFailed; the newer success callback that also carries a text form is
 * ignored.
 */
package com.ixvelia.welmevel.city.train

import com.ixvelia.location.LocationInfo
import com.ixvelia.location.LocationListener2

class TrainLocationListener(val activity: TrainCitySelectionActivity) : LocationListener2 {
    override fun onLocationSuccess(locationInfo: LocationInfo) {
        activity.locating = false
        activity.locationSuccess(locationInfo)
    }

    override fun onLocationSuccessNew(locationInfo: LocationInfo, locationStr: String?) {
        // doNothing
    }

    override fun onLocationFailed(errorCode: Int, errorInfo: String?) {
        activity.locating = false
        activity.locationFailed()
    }
}
