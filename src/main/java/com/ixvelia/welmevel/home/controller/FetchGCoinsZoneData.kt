/*
 * Loads the GCoins zone data with one POST that runs on the IO dispatcher, then posts the response
 * body to the given LiveData. It posts null instead on a non-200 status or on any exception.
 */
package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.MutableLiveData
import com.ixvelia.welmevel.home.entity.HomeGCoinsZoneBodyEntity
import com.ixvelia.network.internal.DeferredRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.D_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.fetchGCoinsZoneData(zoneData: MutableLiveData<HomeGCoinsZoneBodyEntity?>) {
    try {
        val data = DeferredRequest(async(Dispatchers.IO + D_2.b()) {
            postGCoinsZoneBody("sea_shell/sea_octopus_api/index/gcoinsZone") {
                json(mapOf<String, Any>())
            }
        }).await()
        // Only status 200 delivers the body. Any other status posts null, so observers do not keep
        // showing an older value.
        if (data.status == 200) {
            zoneData.postValue(data.body)
        } else {
            zoneData.postValue(null)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        zoneData.postValue(null)
    }
}
