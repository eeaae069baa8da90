/*
 * Loads the home exclusive-offer list and submits coupon claims for a lifecycle-bound controller,
 * publishing results through LiveData. Each of the four refresh hooks, and a DiscountEvent tagged
 * "refresh", calls getOperationList, which runs operationListBlock on the IO dispatcher and stores
 * the outcome in couponPosition. sendCoupon builds a JSON body and hands it to sendCouponRequest,
 * which routes the server message to successMessage or errorMessage. registerEventBus must run
 * before onRefreshList can receive events.
 */
package com.ixvelia.welmevel.discount.controller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixvelia.welmevel.discount.entity.DiscountEvent
import com.ixvelia.welmevel.discount.entity.DiscountResponseEntity
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import lego.LegoController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class HomeBlockCouponController(lifecycleOwner: LifecycleOwner) : LegoController(lifecycleOwner) {
    var successMessage = MutableLiveData<String>()
    var errorMessage = MutableLiveData<String>()
    var couponPosition = MutableLiveData<ExclusiveOfferListEntity.BodyEntity?>()

    init {
        // Both observers are bound to lifecycleOwner, so LiveData only delivers while it is
        // active. The same callback type is built with 0 for success and 1 for error.
        successMessage.observe(lifecycleOwner, Observer(BlockCouponStringCallback(this, 0)))
        errorMessage.observe(lifecycleOwner, Observer(BlockCouponStringCallback(this, 1)))
    }


    override fun onStartRefresh() {
        this.getOperationList()
    }

    override fun onResumeRefresh() {
        this.getOperationList()
    }

    override fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    override fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }


    override fun onCreateRefresh() {
        this.getOperationList()
    }

    override fun onDestroyRefresh() {
        this.getOperationList()
    }

    fun getOperationList() {
        try {
            createScope(Dispatchers.IO) {
                operationListBlock()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * One coupon per call. For example, sendCoupon("c1", "k9") sends
     * {"configId":"c1","couponList":["k9"]}.
     */
    fun sendCoupon(currentCouponId: String, couponId: String) {
        val couponIds = JSONArray()
        couponIds.put(couponId)
        runCatching {
            val body = JSONObject().apply {
                put("configId", currentCouponId)
                put("couponList", couponIds)
            }
            createScope(Dispatchers.IO) {
                sendCouponRequest(body)
            }
        }.onFailure {
            // An error while building the body or starting the request is reported as an empty
            // message.
            errorMessage.postValue("")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: DiscountEvent) {
        // Events with any other tag are ignored.
        if (event.tag == "refresh") {
            getOperationList()
        }
    }

    suspend fun operationListBlock() {
        coroutineScope {
            val map = Post<ExclusiveOfferListEntity>("sea_shell/sea_octopus_api/home/exclusiveOfferList") {
            }.await()
            // Only a successful response with a body is published; anything else clears the value
            if (map.status == 200 && map.body != null) {
                // postValue is used because this runs on an IO thread, not the main thread.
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
            // The response body is never read. Only the status decides which LiveData receives
            // response.message.
            if (response.status == 200) {
                successMessage.postValue(response.message)
            } else {
                errorMessage.postValue(response.message)
            }
        }
    }
}
