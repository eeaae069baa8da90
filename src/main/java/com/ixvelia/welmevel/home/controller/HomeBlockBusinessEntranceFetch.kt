/*
 * Requests the business entrance info from the server and publishes the result to the controller's
 * entrances. A successful body is also saved as JSON, for HomeBlockBusinessEntranceCacheLoader to
 * restore later.
 */
package com.ixvelia.welmevel.home.controller

import app.events2.ViewUtils2
import com.google.gson.Gson
import com.ixvelia.welmevel.home.entity.HomeEntranceInfoEntity
import com.ixvelia.network.Post
import kotlinx.coroutines.CoroutineScope

internal class HomeBlockBusinessEntranceFetch(
    private val controller: HomeBlockBusinessEntranceController,
) {
    // Any failure or unusable answer clears the entrance data.
    suspend fun fetch(scope: CoroutineScope) {
        try {
            val response = scope.Post<HomeEntranceInfoEntity>("sea_shell/sea_turtle_api/homePageBusiness/entranceInfo") {
                // The request body is an empty JSON object.
                json(emptyMap<String, Any?>())
            }.await()
            if (response.status == 200 && response.body != null) {
                val body = response.body
                if (body != null) {
                    controller.entrances.postValue(body)
                    // The body is stored after it is posted, under the same storage name and key
                    // that the cache loader reads.
                    ViewUtils2.getStorage("business_entrance_storage")
                        .putString("business_entrance_data", Gson().toJson(body))
                }
            } else {
                controller.entrances.postValue(null)
            }
        } catch (e: Exception) {
            // This catch covers the request, the await and the cache write alike.
            controller.entrances.postValue(null)
            e.printStackTrace()
        }
    }
}
