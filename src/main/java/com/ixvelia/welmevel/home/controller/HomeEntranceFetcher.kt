/*
 * POSTs the home entrance endpoint with an empty JSON body inside an IO-dispatched async job and
 * awaits it through DeferredRequest. On status 200 the body is posted to entranceList and a
 * non-null body is passed to saveEntranceData.
 */
package com.ixvelia.welmevel.home.controller

import com.ixvelia.network.internal.DeferredRequest
import com.ixvelia.network.request.BodyRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.D_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

private fun configureRequest(request: BodyRequest) {
    // 以空 Map 作為 JSON 請求體
    request.json(emptyMap<String, Any?>())
}

internal suspend fun HomeBlockNavGridController.fetchHomeEntrance(scope: CoroutineScope) =
    with(scope) {
        try {
            val response = DeferredRequest(
                async(Dispatchers.IO + D_2.b()) {
                    postHomeEntrance(
                        "sea_shell/sea_turtle_api/homePageBusiness/businessEntrance",
                        null,
                        ::configureRequest
                    )
                }
            ).await()
            // Non-200 responses are ignored, so entranceList keeps its previous value.
            if (response.status == 200) {
                // A null body is posted too, but only a non-null one is saved.
                entranceList.postValue(response.body)
                response.body?.let { saveEntranceData(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
