/*
 * Adapts OnLocationListener to three targets chosen by type: 0 a FlightEntranceActivity, 1 a
 * TrainEntranceActivity, and any other type a one-argument function. The activities only stop
 * loading on failure and receive the location through onLocationSuccessNew. The function target
 * gets its failures and its onLocationSuccess results wrapped by r_2.
 */
package com.ixvelia.welmevel.flightentrance

import com.google.gson.Gson
import com.ixvelia.welmevel.trainentrance.TrainEntranceActivity
import com.ixvelia.location.LocationInfo
import com.ixvelia.location.OnLocationListener
import kotlin.text.r_2

class LocationCallbackAdapter(
    val target: Any,
    val type: Int,
) : OnLocationListener {

    override fun onLocationFailed(code: Int, message: String?) {
        when (type) {
            0 -> {
                val activity = target as FlightEntranceActivity
                activity.viewModel.hideLoading()
                return
            }
            1 -> {
                val activity = target as TrainEntranceActivity
                activity.viewModel.hideLoading()
                return
            }
            else -> {
                // Any other type expects target to be a one-argument function.
                val callback = target as (Any?) -> Unit
                // Code 10001 maps to "permission denied" with 100000, 10002 to "location failed"
                // with 101000, and every other code to "geocoding failed" with 101001.
                when (code) {
                    10001 -> {
                        callback(r_2.r(null, "permission denied", 100000))
                        return
                    }
                    10002 -> {
                        callback(r_2.r(null, "location failed", 101000))
                        return
                    }
                    else -> {
                        callback(r_2.r(null, "geocoding failed", 101001))
                        return
                    }
                }
            }
        }
    }

    override fun onLocationSuccess(locationInfo: LocationInfo) {
        when (type) {
            0 -> return
            1 -> return
            else -> {
                // The location is serialized to JSON with Gson and passed with 6 to r_2.s before
                // the result reaches the callback.
                val json = Gson().toJson(locationInfo)
                val response = r_2.s(6, json)
                (target as (Any?) -> Unit).invoke(response)
                return
            }
        }
    }

    override fun onLocationSuccessNew(locationInfo: LocationInfo, locationStr: String) {
        when (type) {
            0 -> {
                val activity = target as FlightEntranceActivity
                activity.viewModel.hideLoading()
                // The activities ignore onLocationSuccess and receive the location only here,
                // after loading is hidden.
                activity.locationSuccess(locationInfo)
                return
            }
            1 -> {
                val activity = target as TrainEntranceActivity
                activity.viewModel.hideLoading()
                activity.locationSuccess(locationInfo)
                return
            }
            else -> return
        }
    }
}
