/*
 * Requests the credit partner data from the server, posts a successful body to the controller's
 * creditData, and saves it as JSON for HomeBlockCreditCacheLoader.
 */
package com.ixvelia.welmevel.home.controller

import app.events2.ViewUtils2
import com.google.gson.Gson
import com.ixvelia.welmevel.home.entity.AppIndexPartnerEntity
import com.ixvelia.network.Post
import kotlinx.coroutines.CoroutineScope

internal class HomeBlockCreditFetch(
    private val controller: HomeBlockCreditController,
) {
    // Only a successful answer updates and caches the credit data.
    suspend fun fetch(scope: CoroutineScope) {
        try {
            val response = scope.Post<AppIndexPartnerEntity>("sea_shell/sea_turtle_api/credit/appIndexPartner") {
                // The request sends fixed parameters: type 0 and the responsive-index page.
                json(mapOf("type" to 0, "pageIndex" to "responsive-index"))
            }.await()
            // Unlike the entrance fetch, no null is posted on failure, so the earlier creditData
            // stays shown.
            if (response.status == 200 && response.body != null) {
                val body = response.body
                controller.creditData.postValue(body)
                ViewUtils2.getStorage("home_block_credit_storage")
                    .putString("home_block_credit_data", Gson().toJson(body))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
