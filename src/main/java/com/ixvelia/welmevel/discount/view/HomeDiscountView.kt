/*
 * Shows a horizontal coupon strip that starts hidden and is driven by two network calls, a
 * position query and a coupon submit. Both calls run in IO coroutines and hand their results to
 * three LiveData holders through postValue. Observers on the hosting activity handle those
 * results, each one a HomeDiscountBinder given a different integer. Lifecycle callbacks, login and
 * a "refresh" EventBus event all lead to refresh. Outside "homePage", refresh broadcasts an event
 * instead of querying.
 */
package com.ixvelia.welmevel.discount.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.discount.adapter.DiscountHomeAdapter
import com.ixvelia.welmevel.discount.databinding.LayoutDiscountHomeBinding
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.discount.entity.DiscountEvent
import com.ixvelia.welmevel.discount.entity.DiscountResponseEntity
import com.ixvelia.welmevel.discount.entity.QueryPositionEntity
import com.ixvelia.welmevel.lego.interfaces.ILegoComponentEvent
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createScope
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class HomeDiscountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), ILegoComponentEvent {

    private val couponPositionData = MutableLiveData<CouponListEntity?>()
    private val sendSuccessMessage = MutableLiveData<String?>()
    val sendErrorMessage = MutableLiveData<String?>()
    /**
     * Holds the user id read in onCreate, so onResume can detect an account switch made while the
     * screen was away.
     */
    private var cachedUserId: String? = null
    var couponList = CouponListEntity()
    val adapter = DiscountHomeAdapter()
    var pageType = "homePage"

    val binding: LayoutDiscountHomeBinding =
        LayoutDiscountHomeBinding.inflate(LayoutInflater.from(context), this, true).apply {
            // layoutParams and visibility are not binding members, so these lines configure this
            // HomeDiscountView itself: full width, wrapped height, hidden at first.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            visibility = GONE
            tvMore.setOnClickListener(CouponClickListener(this@HomeDiscountView, context, 2))
            // Inside run the receiver is the Context. The casts below therefore require the view
            // to be built with an AppCompatActivity, or construction throws ClassCastException.
            context.run {
                rvDiscount.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                rvDiscount.adapter = adapter
                val itemClick = CouponItemClickListener(this@HomeDiscountView, this, 2)
                adapter.setOnItemClickListener { a, v, p -> itemClick.onItemClick(a, v, p) }
                couponPositionData.observe(this as AppCompatActivity, Observer(HomeDiscountBinder(this@HomeDiscountView, 0)))
                sendSuccessMessage.observe(this as LifecycleOwner, Observer(HomeDiscountBinder(this@HomeDiscountView, 1)))
                sendErrorMessage.observe(this as LifecycleOwner, Observer(HomeDiscountBinder(this@HomeDiscountView, 2)))
            }
        }

    /**
     * Sends {"optType":0,"pageType":<pageType>,"activityTypeList":[3,4]}.
     */
    private fun getOperationList() {
        try {
            val typeArray = JSONArray()
            typeArray.put(3)
            typeArray.put(4)
            val jsonObject = JSONObject()
            jsonObject.put("optType", 0)
            jsonObject.put("pageType", pageType)
            jsonObject.put("activityTypeList", typeArray)
            createScope(Dispatchers.IO) {
                val response = Post<DiscountResponseEntity<QueryPositionEntity>>("sea_shell/leafy-seadragon/adsPosition/queryPosition") {
                    json(jsonObject)
                }.await()
                // Only status 200 updates couponPositionData; any other status leaves the last
                // value in place. postValue is used because this runs off the main thread.
                if (response.status == 200) {
                    couponPositionData.postValue(response.body?.couponPosition)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * The caller supplies the whole request body. A 200 response routes the server message to the
     * success observer, and anything else routes it to the error observer.
     */
    fun sendCoupon(jsonObject: JSONObject) {
        createScope(Dispatchers.IO) {
            val response = Post<DiscountResponseEntity<Boolean>>("sea_shell/leafy-seadragon/adsPosition/submitPosition") {
                json(jsonObject)
            }.await()
            if (response.status == 200) {
                sendSuccessMessage.postValue(response.message)
            } else {
                sendErrorMessage.postValue(response.message)
            }
        }
    }


    /**
     * Registration is paired with onDetachedFromWindow, so onRefreshList receives events only
     * while the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onCreate() {
        refresh()
        cachedUserId = AppContextHolder.getUserId()
    }

    override fun onRefresh() {
        refresh()
    }

    override fun onResume() {
        // Example: if onCreate cached null and a user has since logged in, the ids differ, so the
        // cache is updated and the list reloads once.
        if (cachedUserId != AppContextHolder.getUserId()) {
            cachedUserId = AppContextHolder.getUserId()
            refresh()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun login() {
        refresh()
    }

    override fun logout() {
        visibility = GONE
    }

    /**
     * Delivered on the main thread, and it reacts only to the "refresh" tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: DiscountEvent) {
        if (event.tag == "refresh") {
            refresh()
        }
    }

    fun refresh() {
        if (pageType == "homePage") {
            getOperationList()
        } else {
            // The posted tag "bgDiscountRefresh" differs from "refresh", so this view's own
            // subscriber ignores it and no refresh loop forms.
            EventBus.getDefault().post(DiscountEvent("bgDiscountRefresh"))
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
