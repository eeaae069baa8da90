/*
 * Fetches the popular deal list from the server, posts its body to the controller's hotDeals value
 * and saves it as JSON in storage. If the status is not 200, the body is missing or the call
 * throws, the controller's stored copy is posted instead.
 */
package com.ixvelia.welmevel.home.controller

import com.google.gson.Gson
import com.ixvelia.welmevel.home.entity.PopularDealListEntity
import com.ixvelia.network.Post
import kotlinx.coroutines.CoroutineScope
import app.events2.ViewUtils2

class PopularDealListLoader(private val controller: HomeBlockHotDealsController) {
    suspend fun load(scope: CoroutineScope) {
        try {
            val response = scope.Post<PopularDealListEntity>("sea_shell/sea_octopus_api/home/popularDealList") {
            }

            var entity = response.await()

            // Success needs status 200 and a non-null body; a null status also takes the storage
            // fallback.
            if (entity.status != null && entity.status.toInt() == 200 && entity.body != null) {
                entity.body?.let { body ->
                    controller.hotDeals.postValue(body)
                    // 存储到本地
                    val storage = ViewUtils2.openStorage("hot_deals_storage")
                    val json = Gson().toJson(body)
                    storage.put("hot_deals_data", json)
                }
            } else {
                // 如果API失败，尝试从本地加载
                val localBody = controller.loadHotDealsFromStorage()
                controller.hotDeals.postValue(localBody)
            }
        }catch (e:Exception){
            // 如果API失败，尝试从本地加载
            val localBody = controller.loadHotDealsFromStorage()
            controller.hotDeals.postValue(localBody)
            e.printStackTrace()
        }

    }
}
