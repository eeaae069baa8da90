/*
 * Fetches hot-city hotel lists with a POST request and publishes the outcome through two LiveData
 * fields: hotels on success and failure otherwise. loadCityHotels runs the request in
 * scopeNetLife, records the page type and sets the loading flag that isLoading exposes.
 */
package com.ixvelia.welmevel.hothotel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.ixvelia.welmevel.hothotel.entity.CityHotelBody
import com.ixvelia.welmevel.hothotel.entity.FailEntity
import com.ixvelia.network.Post

class HomeHotelViewModel : ViewModel() {

    // 发布 LiveData
    val hotels = MutableLiveData<List<CityHotelBody.CityHotelEntity>>()
    /**
     * Carries the server status and message, or status -1 with the exception message when the
     * request throws.
     */
    val failure = MutableLiveData<FailEntity>()

    // 保留最后一次 pageType
    internal var lastPageType: String? = null

    // 请求进行中
    private var loading = false

    /** Whether a request is running. */
    val isLoading: Boolean get() = loading

    /**
     * This method only sets the loading flag and never checks it, so a call made while a request
     * is running starts another request.
     */
    fun loadCityHotels(pageType: String) {
        scopeNetLife {
            loading = true
            lastPageType = pageType
            try {
                // 通过 json(...) 设置 JSON body
                val resp: CityHotelBody = Post<CityHotelBody>(
                    "sea_shell/sea_octopus_api/hotel/queryHotCityAllHotel"
                ) {
                    json(mapOf("pageType" to pageType))
                }.await()

                val body = resp.body // List<CityHotelEntity>
                // Success needs both status 200 and a non-empty body. A 200 response with an empty
                // list goes to failure, using the server message or the default text.
                if (resp.status == 200 && !body.isEmpty()) {
                    hotels.postValue(body)
                } else {
                    failure.postValue(FailEntity(resp.status, resp.message ?: "An error occurred. Please try again later"))
                }
            } catch (e: Exception) {
                // 网络异常
                failure.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
            }finally {
                // The finally block clears the flag after success, failure or an exception.
                loading = false
            }
        }
    }
}
