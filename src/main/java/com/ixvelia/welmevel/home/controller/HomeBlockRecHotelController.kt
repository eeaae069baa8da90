package com.ixvelia.welmevel.home.controller

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ixvelia.welmevel.home.entity.CommingHotel
import com.ixvelia.welmevel.home.entity.HomeHotelBody
import com.ixvelia.welmevel.home.entity.HomeHotelBody.HomeHotelBodyEntity
import com.ixvelia.location.LocationInfo
import com.ixvelia.network.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import prefs.GsonPrefs

class HomeBlockRecHotelController(private val lifecycleScope: CoroutineScope) {

    val hotelList = MutableLiveData<HomeHotelBodyEntity?>()
    val cityList = MutableLiveData<List<CommingHotel>?>()
    fun getRecHotel(locationInfo: LocationInfo?){
        // The cached copy is posted first, so observers see the last saved hotels before the
        // request returns; a successful response overwrites it.
        lifecycleScope.launch {
            //获取上次缓存信息
            GsonPrefs.getObject("hg_rec_hotel", "data_hotel", HomeHotelBodyEntity::class.java)?.let {
                hotelList.postValue(it)
                cityList.postValue(it.itemList)
            }
            try {
                val getRecHotelAsync = Post<HomeHotelBody>("sea_shell/sea_octopus_api/index/indexRecommendHotel") {
                    if (locationInfo != null) {
                        json(
                            mapOf(
                                "hotelCityId" to locationInfo.hotelCityId,
                                "cityType" to locationInfo.cityType,
                                "cityName" to locationInfo.city
                            )
                        )
                    } else {
                        // Without a location the request is still sent, with an empty JSON object
                        // as its body.
                        json(emptyMap<String, String>())
                    }
                }

                // Any status other than 200 changes neither the LiveData nor the cache, so the
                // cached copy stays shown.
                getRecHotelAsync.await().takeIf { it.status == 200 }
                    ?.apply {
                        val entity = body
                        if (entity != null) {
                            hotelList.postValue(body)
                            cityList.postValue(body?.itemList)
                            GsonPrefs.saveObject("hg_rec_hotel", "data_hotel", entity)
                        } else {
                            // An empty body clears the cached hotels
                            GsonPrefs.saveObject("hg_rec_hotel", "data_hotel", HomeHotelBodyEntity())
                        }
                    }
            } catch (e: Exception) {
                // Failures are only logged; whatever was posted from the cache remains.
                Log.d("HomeBlockRecHotelView", "getRecHotel e = $e")
            }
        }
    }

}
