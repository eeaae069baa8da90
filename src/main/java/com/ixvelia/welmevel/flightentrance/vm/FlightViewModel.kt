/*
 * Drives a flight entry screen by calling several backend endpoints and pushing the parsed results
 * into LiveData fields that a view observes. Each public fetch method starts its own coroutine
 * through scopeNetLife, awaits one Post request, and then hands the body or a fallback to
 * postValue, so results may be set from a background thread. Only getBannerList reports problems
 * through failureMessage. The nearby-airport, popup and report calls just print exceptions, while
 * getRecommendFlight signals failure by posting null. The methods share no state besides these
 * LiveData fields, and no call depends on another having run first.
 */
package com.ixvelia.welmevel.flightentrance.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.ixvelia.welmevel.discount.entity.BusinessCouponInfo
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.flightentrance.entity.FlightFailEntity
import com.ixvelia.welmevel.flightentrance.entity.FlightRecommendEntity
import com.ixvelia.welmevel.flightentrance.entity.NearbyAirportEntity
import com.ixvelia.welmevel.flightentrance.entity.PopupInterceptEntity
import com.ixvelia.welmevel.flightentrance.entity.QueryPositionEntity
import com.ixvelia.network.Post
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONObject

class FlightViewModel : ViewModel() {

    val bannerList =
        MutableLiveData<List<QueryPositionEntity.BannerPositionEntity>>()

    /**
     * Filled only by getBannerList, with the response status, or with -1 when the request threw.
     */
    val failureMessage = MutableLiveData<FlightFailEntity>()
    val couponPosition = MutableLiveData<CouponListEntity>()

    val couponList = MutableLiveData<BusinessCouponInfo>()

    val nearbyAirports =
        MutableLiveData<List<NearbyAirportEntity.NearbyAirport>>()

    val recommendFlight =
        MutableLiveData<FlightRecommendEntity.Body>()

    /**
     * Same object as recommendFlight, not a copy, so observing either one sees the same values,
     * including the nulls posted on failure.
     */
    val recommendFlightData = recommendFlight

    val popupIntercept =
        MutableLiveData<PopupInterceptEntity.BodyInfo>()

    fun getBannerList() {
        scopeNetLife {
            try {
                val requestBody = JSONObject().apply {
                    val activityTypeList = JSONArray().apply {
                        put(2)
                        put(3)
                        put(4)
                    }
                    put("project", "flight")
                    put("optType", 0)
                    put("pageType", "flightHomepage")
                    put("activityTypeList", activityTypeList)
                    put("channel", 20000)
                }

                val result = Post<QueryPositionEntity>("sea_shell/leafy-seadragon/adsPosition/queryPosition") { json(requestBody) }.await()

                // A 200 status with a null body still goes to the else branch, whose message falls
                // back to "Null data!" when the server sent none.
                if (result.status == 200 && result.body != null) {

                    // Each of the three fields is posted on its own and only when present, so one
                    // successful response can update some LiveData and leave others holding their
                    // previous value.
                    result.body?.bgBannerPosition?.let { bannerList.postValue(it) }
                    result.body?.couponList?.let { couponList.postValue(it) }
                    result.body?.couponPosition?.let { couponPosition.postValue(it) }

                } else {
                    failureMessage.postValue(
                        FlightFailEntity(
                            result.status,
                            result.message ?: "Null data!"
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                failureMessage.postValue(
                    FlightFailEntity(
                        -1,
                        e.message ?: "Network anomaly!"
                    )
                )
            }
        }
    }

    fun getRecommendNearbyAirportList(
        cityName: String,
        longitude: String,
        latitude: String
    ) {
        scopeNetLife {
            try {
                val result = Post<NearbyAirportEntity>("sea_shell/sea_octopus_api/flight/recommendNearAirport") { json(mapOf("cityName" to cityName, "longitude" to longitude, "latitude" to latitude)) }.await()

                // An empty list or a non-200 status posts nothing, so observers keep the previous
                // list and get no failure signal.
                if (result.status == 200 && result.body.isNotEmpty()) {

                    nearbyAirports.postValue(result.body)

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getRecommendFlight(
        depCityCode: String,
        arrCityCode: String,
    ) {
        // The two-code entries are always null here; only the city codes come from the caller.
        val map = mutableMapOf(
            "depCityCode" to depCityCode,
            "arrCityCode" to arrCityCode,
            "depTwoCode" to null,
            "arrTwoCode" to null
        )
        // Runs on Dispatchers.IO; postValue lets the results reach observers on the main thread
        // from there.
        scopeNetLife(Dispatchers.IO) {
            runCatching {
                val result = Post<FlightRecommendEntity>("sea_shell/sea_octopus_api/recommend/popularFlightRecommend") { json(map) }.await()
                if (result.status == 200) {
                    // The body is posted as it is, even if it is null, so observers must treat
                    // null as "no recommendation", just as they do for the else and onFailure
                    // branches.
                    recommendFlight.postValue(
                        result.body
                    )
                } else {
                    recommendFlight.postValue(null)
                }
            }.onFailure {
                recommendFlight.postValue(null)
            }
        }
    }

    fun getPopupIntercept() {
        scopeNetLife {
            try {
                // The empty block adds no body or parameters to the request.
                val result = Post<PopupInterceptEntity>("sea_shell/sea_turtle_api/homePageBusiness/popupIntercept") { }.await()
                // A non-200 status or a missing body leaves popupIntercept unchanged.
                if (result.status == 200) {
                    result.body?.let { t ->
                        popupIntercept.postValue(t)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The caller's reportDate is sent under the key "reportData". The response is awaited only so
     * that failures land in the catch, and is otherwise ignored.
     */
    fun reportSearchInfo(linkUrl: String, reportDate: JSONObject) {
        scopeNetLife {
            val requestBody = JSONObject().apply {
                put("businessType", 1)
                put("linkUrl", linkUrl)
                put("reportData", reportDate)
            }
            try {
                Post<String>("sea_shell/sea_turtle_api/browsingSearch/report") { json(requestBody) }.await()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Whether the form still waits on the device's location; false once the answer came. */
    val loading = MutableLiveData<Boolean>()

    fun hideLoading() {
        // Uses value instead of postValue, so unlike the fetch methods this must be called on the
        // main thread, since LiveData throws there otherwise.
        loading.value = false
    }
}
