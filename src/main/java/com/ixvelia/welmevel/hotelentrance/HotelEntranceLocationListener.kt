/*
 * Receives the result of a location request for the hotel entrance screen and passes success or
 * failure back to the activity. Each outcome first clears the activity's locationRequested flag.
 * The view model reloads its data only when the result was not served from cache.
 */
package com.ixvelia.welmevel.hotelentrance

import com.ixvelia.location.LocationInfo
import com.ixvelia.location.LocationListener2

class HotelEntranceLocationListener(
    val activity: HotelEntranceActivity,
    val fromCache: Boolean
) : LocationListener2 {

    /**
     * Only onLocationSuccessNew acts on a successful fix. This older callback does nothing.
     */
    override fun onLocationSuccess(locationInfo: LocationInfo) {}

    override fun onLocationSuccessNew(locationInfo: LocationInfo, locationStr: String?) {
        activity.locationRequested = false
        activity.locationSuccess(locationInfo, fromCache)
        // A cached result updates the location only. A fresh success or failure also triggers
        // loadData, so both outcomes lead to one reload.
        if (!fromCache) {
            activity.viewModel.loadData()
        }
    }

    override fun onLocationFailed(i: Int, s: String?) {
        activity.locationRequested = false
        activity.locationFailed(fromCache)
        if (!fromCache) {
            activity.viewModel.loadData()
        }
    }
}
