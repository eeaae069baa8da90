/*
 * Loads the home page's coupon position from a server and submits coupon claims, publishing the
 * results through LiveData tied to the given lifecycle owner. getOperationList runs on create, on
 * start, when the event bus is registered, and whenever a "refresh" DiscountEvent arrives. Each
 * refresh ends in a POST on the IO dispatcher whose body lands in couponPosition. sendCoupon
 * routes the server's message to successMessage or errorMessage, and both are observed here and
 * handed to r_2.X.
 */
package com.ixvelia.welmevel.discount.controller

import kotlin.text.r_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.discount.entity.DiscountEvent
import com.ixvelia.welmevel.discount.entity.DiscountResponseEntity
import com.ixvelia.welmevel.discount.entity.QueryPositionEntity
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createScope
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import lego.LegoController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class HomeDiscountController(lifecycleOwner: LifecycleOwner) :
    LegoController(lifecycleOwner) {

    /**
     * Holds the position from the last successful query, and is set back to null on every resume.
     */
    val couponPosition = MutableLiveData<CouponListEntity?>()

    val successMessage = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()

    val pageType =
        "homePage"

    /**
     * Both observers live only as long as the owner's lifecycle, and null messages are skipped.
     */
    init {
        successMessage.observe(lifecycleOwner, Observer {
            it?.let {
                r_2.X(it)
            }
        })
        errorMessage.observe(lifecycleOwner, Observer {
            it?.let {
                r_2.X(it)
            }
        })
    }

    override fun onResumeRefresh() {
        couponPosition.postValue(null)
    }

    /**
     * The list is fetched before subscribing, so later "refresh" events reach onRefreshList.
     */
    override fun registerEventBus() {
        this.getOperationList()
        EventBus.getDefault().register(this)
    }

    override fun onStartRefresh() {
        this.getOperationList()
    }

    override fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateRefresh() {
        this.getOperationList()
    }

    /**
     * Posts optType 0, the page type and activity types 3 and 4. Only an HTTP 200 replaces
     * couponPosition; any other status leaves it unchanged.
     */
    fun getOperationList() {
        if ("homePage" == pageType) {
            try {
                val ids = JSONArray()
                ids.put(3)
                ids.put(4)
                val body = JSONObject()
                body.put("optType", 0)
                body.put("pageType", pageType)
                body.put("activityTypeList", ids)
                createScope(Dispatchers.IO) {
                    val listResponse = Post<DiscountResponseEntity<QueryPositionEntity>>(
                        "sea_shell/leafy-seadragon/adsPosition/queryPosition"
                    ) {
                        json(body)
                    }.await()
                    // postValue is required because this block runs on an IO thread rather than
                    // the main thread.
                    if (listResponse.status == HttpURLConnection.HTTP_OK) {
                        couponPosition.postValue(listResponse.body?.couponPosition)
                    }
                }
            } catch (e: Exception) {
            }
        } else {
            EventBus.getDefault().post(DiscountEvent("bgDiscountRefresh"))
        }

    }

    /**
     * The body sent for sendCoupon("a", "b") is
     * {"pageType":"homePage","channel":20000,"couponActivityType":{"configId":"a","couponList":["b"]}}.
     */
    fun sendCoupon(currentCouponId: String, couponId: String) {
        val couponIds = JSONArray()
        couponIds.put(couponId)
        try {
            val body = JSONObject()
            body.put("pageType", pageType)
            body.put("channel", 20000)
            val configId = JSONObject()
            configId.put("configId", currentCouponId)
            configId.put("couponList", couponIds)
            body.put("couponActivityType", configId)
            createScope(Dispatchers.IO) {
                val couponResponse = Post<DiscountResponseEntity<Boolean>>(
                    "sea_shell/leafy-seadragon/adsPosition/submitPosition"
                ) {
                    json(body)
                }.await()
                // A 200 status sends the server's message to successMessage. Any other status
                // sends it to errorMessage.
                if (couponResponse.status == HttpURLConnection.HTTP_OK) {
                    successMessage.postValue(couponResponse.message)
                } else {
                    errorMessage.postValue(couponResponse.message)
                }
            }
        } catch (e: Exception) {
            errorMessage.postValue("")
        }
    }

    /**
     * Delivered on the main thread. Only events tagged "refresh" reload the list; other tags are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: DiscountEvent) {
        if (event.tag == "refresh") {
            this.getOperationList()
        }
    }

}
