package com.ixvelia.welmevel.discount.controller

import androidx.lifecycle.MutableLiveData
import com.ixvelia.welmevel.discount.entity.DiscountResponseEntity
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity
import com.ixvelia.network.Post
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

class HomeBlockCouponController {
    var successMessage = MutableLiveData<String>()
    var errorMessage = MutableLiveData<String>()
    /**
     * Null after a failed or empty fetch.
     */
    var couponPosition = MutableLiveData<ExclusiveOfferListEntity.BodyEntity?>()

    suspend fun getOperationList() {
        coroutineScope {
            val map = Post<ExclusiveOfferListEntity>("sea_shell/sea_octopus_api/home/exclusiveOfferList") {
            }.await()
            // Only a successful response with a body is published; anything else clears the value
            if (map.status == 200 && map.body != null) {
                // postValue works from any thread, and observers see only the latest value if
                // several posts land before dispatch.
                couponPosition.postValue(map.body!!)
            } else {
                couponPosition.postValue(null)
            }
        }
    }

    private suspend fun sendCouponRequest(jsonBody: JSONObject) {
        coroutineScope {
            val response = Post<DiscountResponseEntity<Boolean?>>("sea_shell/sea_octopus_api/home/exclusiveOffer/claim") {
                json(jsonBody)
            }.await()
            // Only status 200 counts as success; the Boolean body is never read, and the server
            // message goes to whichever LiveData matches the outcome.
            if (response.status == 200) {
                successMessage.postValue(response.message)
            } else {
                errorMessage.postValue(response.message)
            }
        }
    }
}
