/*
 * Passes location results back to the hotel entrance activity: it clears the activity's
 * pending-request flag and forwards success or failure. When not silent, it also hides the loading
 * indicator.
 */
package com.ixvelia.welmevel.hotelentrance

import android.view.View
import com.ixvelia.location.LocationInfo
import com.ixvelia.location.LocationListener2

class HotelLocationListener(val activity: HotelEntranceActivity, val silent: Boolean) : LocationListener2 {

	override fun onLocationFailed(errorCode: Int, errorMessage: String?) {
		// The flag is cleared before locationFailed runs, so the activity already sees no pending
		// request inside that call.
		activity.locationRequested = false
		activity.locationFailed(silent)
		if (!silent) {
			activity.binding.locationLoading.visibility = View.GONE
		}
	}

	override fun onLocationSuccess(location: LocationInfo) {
		// 成功结果在 onLocationSuccessNew 中处理
	}

	override fun onLocationSuccessNew(location: LocationInfo, address: String) {
		activity.locationRequested = false
		activity.locationSuccess(location, silent)
		if (!silent) {
			activity.binding.locationLoading.visibility = View.GONE
		}
	}
}
