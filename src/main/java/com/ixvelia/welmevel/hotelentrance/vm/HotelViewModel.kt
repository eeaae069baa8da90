/*
 * Fetches the hotel entrance screen's data over the network and publishes each result to its own
 * LiveData for observers. Every request runs in scopeNetLife, builds a JSON body, posts it and
 * awaits the response. Successful bodies are posted field by field. A failure goes to failure,
 * preloadFailed or a null priceRange depending on the request, and some requests only print the
 * exception. loadData and loadCity each start several independent requests, so their results may
 * arrive in any order. All updates use postValue, which LiveData accepts from any thread.
 */
package com.ixvelia.welmevel.hotelentrance.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.ixvelia.welmevel.discount.entity.BusinessCouponInfo
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.hotelentrance.entity.HotelDiscountInfoEntity
import com.ixvelia.welmevel.hotelentrance.entity.HotelFailEntity
import com.ixvelia.welmevel.hotelentrance.entity.HotelListPreloadEntity
import com.ixvelia.welmevel.hotelentrance.entity.HotelPreloadParam
import com.ixvelia.welmevel.hotelentrance.entity.PopupInterceptEntity
import com.ixvelia.welmevel.hotelentrance.entity.PriceRangeFilterEntity
import com.ixvelia.welmevel.hotelentrance.entity.QueryPositionEntity
import com.ixvelia.network.Post
import com.ixvelia.utils.JsonUtils
import org.json.JSONArray
import org.json.JSONObject

class HotelViewModel : ViewModel() {

    val bannerList = MutableLiveData<List<QueryPositionEntity.BannerPositionEntity>>()
    /**
     * Only getBannerList posts here: the HTTP status and server message on a bad response, or -1
     * and the exception message when a call throws.
     */
    val failure = MutableLiveData<HotelFailEntity>()

    val couponPosition = MutableLiveData<CouponListEntity>()
    /**
     * Declared nullable, but only a non-null coupon list is ever posted.
     */
    val couponList = MutableLiveData<BusinessCouponInfo?>()

    /**
     * A null value means the price filter request failed, so observers must treat null as "no
     * filter available".
     */
    val priceRange = MutableLiveData<PriceRangeFilterEntity.PriceRangeFilter?>()

    fun getBannerList() {
        scopeNetLife {
            try {
                val activityJa = JSONArray()
                activityJa.put(2)
                activityJa.put(3)
                activityJa.put(4)
                val postBody = JSONObject()
                postBody.put("project", "hotel")
                postBody.put("optType", 0)
                postBody.put("pageType", "hotelHomepage")
                postBody.put("activityTypeList", activityJa)
                postBody.put("channel", 20000)

                Post<QueryPositionEntity>("sea_shell/leafy-seadragon/adsPosition/queryPosition") {
                    json(postBody)
                }.await().let { res ->
                    if (res.status == 200 && res.body != null) {
                        // Each of the three fields is posted only when present. A missing field
                        // leaves that LiveData at its previous value instead of clearing it.
                        res.body?.let {
                            it.bgBannerPosition?.let {
                                bannerList.postValue(it)
                            }
                        }
                        res.body?.let {
                            it.couponList?.let {
                                couponList.postValue(it)
                            }
                        }
                        res.body?.let {
                            it.couponPosition?.let {
                                couponPosition.postValue(it)
                            }
                        }
                    } else {
                        // Reached when the status is not 200 or the body is null. The message
                        // falls back to a fixed text when the server sent none.
                        failure.postValue(
                            HotelFailEntity(
                                res.status,
                                res.message ?: "Null data!"
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception in building or awaiting the request is reported with status -1.
                failure.postValue(HotelFailEntity(-1, e.message ?: "Network anomaly!"))
            }
        }
    }

    /**
     * The Triple echoes the countryType and typeId that were requested, so an observer can tell
     * which request produced a response when several are in flight.
     */
    val discountInfo = MutableLiveData<Triple<Int, Int?, HotelDiscountInfoEntity.BodyInfo>>()

    fun getHotelDiscountInfo(countryType: Int, typeId: Int?) {
        scopeNetLife {
            try {
                Post<HotelDiscountInfoEntity>("sea_shell/penguin_coins/memberLevel/getHotelDiscountInfo") {
                    json(
                        if (typeId != -1) {
                            mapOf("countryType" to countryType, "typeId" to typeId)
                        } else {
                            mapOf("countryType" to countryType)
                        }
                    )
                }.await().let { res ->
                    if (res.status == 200 && res.body != null) {
                        // A failed status or an exception changes no LiveData, so observers get no
                        // signal that this call failed.
                        res.body?.let {
                            discountInfo.postValue(Triple(countryType, typeId, it))
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    val preloadData = MutableLiveData<String>()
    /**
     * Only ever posted as true; nothing here resets it to false.
     */
    val preloadFailed = MutableLiveData<Boolean>()
    fun getHotelListPreload(param: HotelPreloadParam) {
        scopeNetLife {
            try {
                Post<HotelListPreloadEntity>("sea_shell/sea_octopus_api/hotel/listpreload") {
                    json(JsonUtils.toJson3(param))
                }.await().let { res ->
                    if (res.status == 200 && !res.body.isNullOrEmpty()) {
                        res.body?.let {
                            preloadData.postValue(it)
                        }
                    } else {
                        preloadFailed.postValue(true)
                    }
                }
            } catch (e: Exception) {
                preloadFailed.postValue(true)
                e.printStackTrace()
            }
        }
    }


    /** What the entrance loads once it knows where the user is: the banners and the notice flags. */
    fun loadData() {
        getBannerList()
        getPopupIntercept()
    }

    /** A city was chosen: the banners again and that city's price and star filters. */
    fun loadCity(cityId: String, cityType: String) {
        getBannerList()
        // An empty cityId skips the filter request, so priceRange keeps whatever value it held
        // before.
        if (cityId.isNotEmpty()) getPriceRange(cityId, cityType)
    }

    val popupIntercept = MutableLiveData<PopupInterceptEntity.BodyInfo>()
    /**
     * Private, and only started from loadData.
     */
    private fun getPopupIntercept() {
        scopeNetLife {
            try {
                // Sends the post with an empty configuration block, so no JSON body is set.
                Post<PopupInterceptEntity>("sea_shell/sea_turtle_api/homePageBusiness/popupIntercept") {}
                    .await().let { res ->
                        if (res.status == 200 && res.body != null) {
                            res.body?.let {
                                popupIntercept.postValue(it)
                            }
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Unlike the other request methods, this one has an expression body and returns whatever
     * scopeNetLife returns.
     */
    fun getPriceRange(cityId: String, cityType: String) = scopeNetLife {
        try {
            val postParam = JSONObject()
            postParam.put("cityId", cityId)
            postParam.put("cityType", cityType)
            Post<PriceRangeFilterEntity>("sea_shell/sea_octopus_api/hotel/priceStarsFilter") {
                json(postParam)
            }.await().let { res ->
                if (res.status == 200 && res.body != null) {
                    res.body?.let {
                        priceRange.postValue(it)
                    }
                } else {
                    // Posting null instead of skipping lets observers clear any filter shown for
                    // an earlier city.
                    priceRange.postValue(null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            priceRange.postValue(null)
        }
    }



    /**
     * The reportDate argument is sent under the key "reportData", and businessType is always 2.
     */
    fun reportSearchInfo(linkUrl: String, reportDate: JSONObject) {
        scopeNetLife {
            val paramText = JSONObject()
            paramText.put("businessType", 2)
            paramText.put("linkUrl", linkUrl)
            paramText.put("reportData", reportDate)
            try {
                // The response is awaited but discarded, and an exception is only printed, so
                // reporting never affects any LiveData.
                Post<String>("sea_shell/sea_turtle_api/browsingSearch/report") {
                    json(paramText)
                }.await()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
