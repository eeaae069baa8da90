/*
 * Loads recommended hotels for the home page and exposes them through LiveData. Each load first
 * replays the stored JSON copy, then posts the recommendation request and, on status 200,
 * publishes and stores the fresh body. Location comes from the global pending LiveData and is kept
 * in location, which onStart and onStop reuse when they reload.
 */
package com.ixvelia.welmevel.home.controller

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixvelia.welmevel.home.entity.HomeHotelBody.HomeHotelEntity as CommingHotel
import com.ixvelia.welmevel.home.entity.HomeHotelBody
import com.ixvelia.welmevel.home.entity.HomeHotelBody.HomeHotelBodyEntity
import com.ixvelia.location.LocationInfo
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createLifecycleScope
import kotlinx.coroutines.Dispatchers
import lego.LegoController
import livedata.GlobalLiveData
import app.settings.JsonStorage as GsonPrefs

class HomeBlockRecHotelController(owner: LifecycleOwner) : LegoController(owner) {

    /**
     * Holds the whole response entity, set from both the cache and the network; cityList carries
     * its itemList alongside.
     */
    @JvmField
    val hotelList = MutableLiveData<HomeHotelBodyEntity?>()
    @JvmField
    val cityList = MutableLiveData<List<CommingHotel>?>()

    @JvmField
    val errorState = MutableLiveData<List<HomeHotelBody.HomeHotelInfo>?>(null)

    /**
     * Set to true in onStart and false in onStop; nothing else in this class writes it.
     */
    @JvmField
    val loadingState = MutableLiveData<Boolean?>()

    /**
     * Null until the global location LiveData first emits; requests made before then send an empty
     * JSON body.
     */
    var location: LocationInfo? = null

    init {
        // Keeps the latest location, so later lifecycle reloads reuse it, and requests again with
        // it straight away.
        GlobalLiveData.pendingLiveData?.observe(owner, Observer { locationInfo: LocationInfo? ->
            this.location = locationInfo
            getRecHotel(locationInfo)
        })
        // The location here may still be null, so the request must accept a null location.
        getRecHotel(location)
    }

    /**
     * Start and stop both reload with the last stored location; only the loading flag differs
     * between them.
     */
    override fun onStart() {
        loadingState.postValue(true)
        getRecHotel(location)
    }

    override fun onStop() {
        loadingState.postValue(false)
        getRecHotel(location)
    }

    override fun refresh() {
    }

    /**
     * Takes an explicit location without storing it, so later lifecycle reloads still use the
     * field.
     */
    fun loadHotels(locationInfo: LocationInfo?) = getRecHotel(locationInfo)

    fun getRecHotel(locationInfo: LocationInfo?){
        // Runs on Dispatchers.IO, which is why every LiveData update here goes through postValue.
        lifecycleOwner.createLifecycleScope(Dispatchers.IO) {
            //获取上次缓存信息
            (GsonPrefs.loadObject("hg_rec_hotel", "data_hotel", HomeHotelBodyEntity::class.java) as HomeHotelBodyEntity?)?.let {
                hotelList.postValue(it)
                cityList.postValue(it.itemList)
            }
            try {
                val getRecHotelAsync = Post<HomeHotelBody>("sea_shell/sea_octopus_api/index/indexRecommendHotel") {
                    if (locationInfo != null) {
                        // With a location, the body carries hotelCityId, cityType and the city
                        // field sent under the name cityName; without one, an empty JSON object is
                        // sent.
                        json(
                            mapOf(
                                "hotelCityId" to locationInfo.hotelCityId,
                                "cityType" to locationInfo.cityType,
                                "cityName" to locationInfo.city
                            )
                        )
                    } else {
                        json(emptyMap<String, String>())
                    }
                }

                // A response with any status other than 200 is dropped, leaving both LiveData
                // values and the stored cache unchanged.
                getRecHotelAsync.await().takeIf { it.status == 200 }
                    ?.apply {
                        val entity = body
                        if (entity != null) {
                            hotelList.postValue(body)
                            cityList.postValue(body?.itemList)
                            // Saving under the same group and key that the cache read uses lets
                            // the next load show this result first.
                            GsonPrefs.saveObject("hg_rec_hotel", "data_hotel", entity)
                        } else {
                            // An empty body clears the cached hotels
                            GsonPrefs.saveObject("hg_rec_hotel", "data_hotel", HomeHotelBodyEntity())
                        }
                    }
            } catch (e: Exception) {
                // Network or parsing failures are only logged, and any cached value already posted
                // stays visible.
                Log.d("HomeBlockRecHotelView", "getRecHotel e = $e")
            }
        }
    }

}
