/*
 * Publishes location results to GlobalLiveData.pendingLiveData. A failure sets it to null,
 * onLocationSuccessNew sets it to the received LocationInfo, and onLocationSuccess changes
 * nothing. Both kinds behave the same, and a null pendingLiveData means no update.
 */
package com.ixvelia.welmevel.home.fragment

import com.ixvelia.location.LocationInfo
import com.ixvelia.location.LocationListener2
import livedata.GlobalLiveData

class HomeLocationCallback(private val kind: Int) : LocationListener2 {
    override fun onLocationFailed(code: Int, msg: String?) {
        when (kind) {
            0 -> {
                GlobalLiveData.pendingLiveData?.value = null
            }
            else -> {
                GlobalLiveData.pendingLiveData?.value = null
            }
        }
    }

    /**
     * Only onLocationSuccessNew publishes a location, so this callback leaves the pending value as
     * it was.
     */
    override fun onLocationSuccess(locationInfo: LocationInfo) {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    override fun onLocationSuccessNew(locationInfo: LocationInfo, locationStr: String) {
        when (kind) {
            0 -> {
                GlobalLiveData.pendingLiveData?.value = locationInfo
            }
            else -> {
                GlobalLiveData.pendingLiveData?.value = locationInfo
            }
        }
    }
}
