/*
 * Refreshes popupIntercept by POSTing the popupIntercept endpoint in an IO-dispatched async job.
 * When isFresh is true, it first posts the result of loadPopupEntrances. On status 200 it posts
 * the returned businessList and mirrors it as JSON under "entrance_data_pop" in the
 * "entrancestorage_pop" storage.
 */
package com.ixvelia.welmevel.home.controller

import com.google.gson.Gson
import com.ixvelia.network.internal.DeferredRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.D_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.events2.ViewUtils2

internal suspend fun HomeBlockNavGridController.fetchPopupIntercept(scope: CoroutineScope,isFresh: Boolean) =
    with(scope) {
        try {
            // The stored entries are posted before the request, so observers get data even if the
            // request then fails.
            if(isFresh) {
                popupIntercept.postValue(loadPopupEntrances())
            }
            val response = DeferredRequest(
                async(Dispatchers.IO + D_2.b()) {
                    postPopupIntercept(
                        "sea_shell/sea_turtle_api/homePageBusiness/popupIntercept",
                        null
                    ) {}
                }
            ).await()
            if (response.status == 200) {
                val lst = response.body?.businessList
                popupIntercept.postValue(lst)
                // 存儲數據到本地
                try {
                    val storage = ViewUtils2.storageFor("entrancestorage_pop")
                    // A null or empty list writes an empty string, so an outdated saved list is
                    // replaced.
                    if (lst != null && !lst.isEmpty()) {
                        storage.putString(
                            "entrance_data_pop",
                            Gson().toJson(lst)
                        )
                    } else {
                        storage.putString("entrance_data_pop", "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
