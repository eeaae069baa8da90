package com.ixvelia.welmevel.discount.controller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.discount.entity.DiscountEvent
import com.ixvelia.network.utils.createScope
import kotlinx.coroutines.Dispatchers
import lego.LegoController
import app.bridge.EventBus
import app.bridge.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class HomeBlockCouponController(lifecycleOwner: LifecycleOwner) : LegoController(lifecycleOwner) {

    val couponPosition = MutableLiveData<CouponListEntity?>()

    val successMessage = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()

    init {
        successMessage.observe(lifecycleOwner, Observer {
            it?.let {
            }
        })
        errorMessage.observe(lifecycleOwner, Observer {
            it?.let {
            }
        })
    }


    override fun onStartRefresh() {
        this.getOperationList()
    }

    /**
     * Unlike HomeDiscountController, resume refetches instead of clearing the current coupon.
     */
    override fun onResumeRefresh() {
        this.getOperationList()
    }

    override fun registerEventBus() {
        // Registering does not load; onCreateRefresh and onStartRefresh handle the initial fetch.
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

    fun sendCoupon(currentCouponId: String, couponId: String) {
        val couponIds = JSONArray()
        couponIds.put(couponId)
        runCatching {
            // This body carries only configId and a one-element couponList, e.g.
            // {"configId":"7","couponList":["42"]}, with no pageType or channel.
            val body = JSONObject().apply {
                put("configId", currentCouponId)
                put("couponList", couponIds)
            }
            createScope(Dispatchers.IO) {
                sendCouponBlock(body)
            }
        }.onFailure {
            errorMessage.postValue("")
        }
    }

    /**
     * Only the "refresh" tag triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: DiscountEvent) {
        if (event.tag == "refresh") {
            getOperationList()
        }
    }

}
