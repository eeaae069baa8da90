/*
 * Shows the recommended GCoins list from cache first. The copy stored under hg_gcoins/data_gcoins
 * is posted at once, then a POST, filtered by city when a location is known, may replace it in the
 * LiveData and in storage.
 */
package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.MutableLiveData
import com.ixvelia.welmevel.home.entity.HomeGcoinsBody
import com.ixvelia.location.LocationInfo
import com.ixvelia.network.internal.DeferredRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.D_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.settings.JsonStorage

suspend fun CoroutineScope.fetchGcoinsList(info: LocationInfo?,
                                           gcoinsList: MutableLiveData<HomeGcoinsBody.HomeGcoinsBodyEntity?>) {
    // Post the cached list before the request is made
    (JsonStorage.loadObject("hg_gcoins", "data_gcoins",
        HomeGcoinsBody.HomeGcoinsBodyEntity::class.java) as HomeGcoinsBody.HomeGcoinsBodyEntity?)?.also { gcoinsList.postValue(it) }
    // If the request fails, the function returns early, so observers keep the cached value (if
    // any) and storage is left unchanged.
    val data = try {
        DeferredRequest(async(Dispatchers.IO + D_2.b()) {
            postGcoinsBody("sea_shell/sea_octopus_api/index/indexRecommendGCoin") {
                // Without a location, an empty JSON object is sent in place of the city fields.
                json(if (info != null) mutableMapOf(
                    "hotelCityId" to info.hotelCityId,
                    "cityType" to info.cityType,
                ) else mapOf())
            }
        }).await()
    } catch (e: Exception) {
        // Request errors are ignored
        return
    }
    try {
        // A non-200 status posts nothing and keeps the cache as it was.
        if (data.status == 200) {
            // A 200 response with a null body posts nothing but stores an empty entity, which the
            // next call then posts first.
            data.body?.let {
                gcoinsList.postValue(data.body)
                JsonStorage.saveObject("hg_gcoins", "data_gcoins", it)
            } ?: JsonStorage.saveObject("hg_gcoins", "data_gcoins", HomeGcoinsBody.HomeGcoinsBodyEntity())
        }
    } catch (e: Exception) {
        // Errors while handling the response are ignored
    }
}
