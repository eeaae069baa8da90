/*
 * Fills the great-deal block of the home screen by posting any cached entity to the controller's
 * live data at once, then requesting fresh data. A successful response is stored under the same
 * cache keys and posted, so the next call shows it first. Cache and request share the
 * "hg_great_deal"/"data_great_deal" keys.
 */
package com.ixvelia.welmevel.home.controller

import app.settings.JsonStorage as MapJsonLoader
import com.ixvelia.welmevel.home.entity.HomeGreatDealBody
import com.ixvelia.network.Post
import kotlinx.coroutines.CoroutineScope

internal class GetGreatDealBlock(private val controller: HomeBlockGreatDealController) {
    suspend fun CoroutineScope.load() {
        // show the cached data before the request returns
        var cacheData: HomeGreatDealBody.GreatDealBodyEntity? = null
        // The cast is nullable, so a missing cache entry gives null and nothing is posted.
        cacheData = MapJsonLoader.loadObject(
            "hg_great_deal",
            "data_great_deal",
            HomeGreatDealBody.GreatDealBodyEntity::class.java
        ) as HomeGreatDealBody.GreatDealBodyEntity?
        cacheData?.let {
            controller.greatDealLiveData.postValue(it)
        }
        try {
            // The request sends an empty JSON object, and await suspends until the response
            // arrives.
            val liveData = Post<HomeGreatDealBody>("sea_shell/sea_octopus_api/index/superValueDiscount") {
                json(emptyMap<String, Any?>())
            }.await()
            // Any non-200 status leaves both the cache and the shown data unchanged.
            if (liveData.status == 200) {
                val body = liveData.body
                if (body != null) {
                    // Saving before posting keeps the cache in step with what the screen shows.
                    MapJsonLoader.saveObject("hg_great_deal", "data_great_deal", body)
                    controller.greatDealLiveData.postValue(body)
                } else {
                    // an empty body replaces the cached data without being shown
                    MapJsonLoader.saveObject(
                        "hg_great_deal",
                        "data_great_deal",
                        HomeGreatDealBody.GreatDealBodyEntity()
                    )
                }
            }
        } catch (e: Exception) {
            // request and conversion failures are ignored
        }
    }
}
