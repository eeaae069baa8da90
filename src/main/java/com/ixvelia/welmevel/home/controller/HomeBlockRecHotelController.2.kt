package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ixvelia.location.LocationInfo
import com.ixvelia.network.utils.createLifecycleScope
import app.listeners.LambdaObserver
import lego.LegoController
import shared.GlobalLiveData
import kotlinx.coroutines.Dispatchers

class HomeBlockRecHotelController(owner: LifecycleOwner) : LegoController(owner) {
    @JvmField
    val hotelList = MutableLiveData<List<RecHotelEntity.DWEntity?>?>(null)

    @JvmField
    val cityList = MutableLiveData<List<RecommendCardEntity.BodyEntity?>?>(null)

    @JvmField
    val errorState = MutableLiveData<String?>(null)

    @JvmField
    val loadingState = MutableLiveData<Boolean?>()

    private var location: LocationInfo? = null

    init {
        // LambdaObserver(14) keeps the latest location, so later lifecycle reloads reuse it, and
        // requests again with it straight away.
        GlobalLiveData.pendingLiveData?.observe(owner, LambdaObserver(14) { locationInfo: LocationInfo? ->
            this.location = locationInfo
            getRecHotel(locationInfo)
        })
        // The location here may still be null, so recHotelRequest must accept a null location.
        getRecHotel(location)
    }

    /**
     * Both onStart and onStop re-request with the last known location; only the posted loading
     * flag differs.
     */
    override fun onStart() {
        loadingState.postValue(true)
        getRecHotel(location)
    }

    override fun onStop() {
        loadingState.postValue(false)
        getRecHotel(location)
    }

    /**
     * Does nothing: reloads come only from location changes and lifecycle callbacks.
     */
    override fun refresh() {
    }

    private fun getRecHotel(location: LocationInfo?) {
        lifecycleOwner.createLifecycleScope(Dispatchers.IO) {
            recHotelRequest(this@HomeBlockRecHotelController, location)
        }
    }
}
