/*
 * Loads the coins list into gcoinsList for the last location seen on
 * GlobalLiveData.pendingLiveData, sending a request at construction, onStart and onStop.
 */
package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import lego.LegoController
import com.ixvelia.welmevel.home.entity.HomeGcoinsBody
import com.ixvelia.location.LocationInfo
import com.ixvelia.network.utils.createLifecycleScope
import livedata.GlobalLiveData

class HomeBlockGcoinsController(
    lifecycleOwner: LifecycleOwner
) : LegoController(lifecycleOwner) {

    val gcoinsList = MutableLiveData<HomeGcoinsBody.HomeGcoinsBodyEntity?>()
    var location: LocationInfo? = null

    init {
        // The observer only stores the location and starts no request, so the call in init below
        // uses whatever location holds at that moment, and a new location is only used from the
        // next onStart or onStop.
        GlobalLiveData.pendingLiveData?.observe(lifecycleOwner) { deviceLocation ->
            location = deviceLocation as? LocationInfo
        }
        getGcoinsList(location)
    }

    override fun onStart() {
        getGcoinsList(location)
    }

    override fun onStop() {
        getGcoinsList(location)
    }

    fun getGcoinsList(loc: LocationInfo?) {
        lifecycleOwner.createLifecycleScope {
            fetchGcoinsList(loc, gcoinsList)
        }
    }
}
