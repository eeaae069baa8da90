/*
 * A horizontal coupon strip that starts hidden and shows itself only after a coupon entity with
 * items is bound. When pageType is "homePage", refresh() posts a queryPosition request on an IO
 * coroutine and posts the result into couponPosition. The couponPosition observer on the hosting
 * activity then calls bindEntity, which sets the texts, list, colours and corner image. Other page
 * types hand refreshing to an EventBus event instead. sendCoupon reports its outcome through
 * submitSuccess or submitError, and a success triggers refresh(). EventBus and the login and
 * logout receivers are registered on attach and unregistered on detach.
 */
package com.ixvelia.welmevel.discount.view

import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvelia.welmevel.discount.R
import com.ixvelia.welmevel.discount.adapter.DiscountHomeAdapter
import com.ixvelia.welmevel.discount.databinding.LayoutDiscountHomeBinding
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.discount.entity.DiscountEvent
import com.ixvelia.welmevel.discount.entity.DiscountResponseEntity
import com.ixvelia.welmevel.discount.entity.QueryPositionEntity
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.billing.ImageLoader
import app.state.ImageOptions
import analytics.HomePageReporter
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import kotlin.text.r_2
import resource.ResourceUtils

/**
 * 首册折扣坑
 */
class DiscountHomeView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Written from background coroutines with postValue and observed on the activity, and the
     * observer ignores null values.
     */
    val couponPosition = MutableLiveData<CouponListEntity?>()
    val submitSuccess = MutableLiveData<String?>()
    /**
     * A null or empty message is shown as the net_work_busy string instead of the raw value.
     */
    val submitError = MutableLiveData<String?>()

    /**
     * The last entity passed to bindEntity, which starts as a default instance until the first
     * bind.
     */
    var couponEntity: CouponListEntity = CouponListEntity()

    private val binding: LayoutDiscountHomeBinding

    val adapter = DiscountHomeAdapter()

    /**
     * Both receivers are built at the end of init and registered only while the view is attached
     * to a window.
     */
    private val logoutReceiver: DiscountHomeViewReceiver
    private val loginReceiver: DiscountHomeViewReceiver

    init {
        binding = LayoutDiscountHomeBinding.inflate(LayoutInflater.from(context), this, true)
        // The view stays hidden until bindEntity receives a non-empty itemList.
        this.visibility = View.GONE
        binding.tvMore.setOnClickListener(CouponClickListener(this, context, 1))
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvDiscount.setLayoutManager(layoutManager)
        binding.rvDiscount.setAdapter(adapter)
        val itemClick = CouponItemClickListener(this, context, 0)
        adapter.setOnItemClickListener { a, v, p -> itemClick.onItemClick(a, v, p) }

        // The context must be an AppCompatActivity, otherwise this cast throws during
        // construction, and delivery follows that activity's lifecycle.
        couponPosition.observe(context as AppCompatActivity) {
            // Passing the current pageType means this path never changes the page type.
            it?.let { entity -> bindEntity(pageType, entity) }
        }

        submitSuccess.observe(context as LifecycleOwner) {
            r_2.X("Give coupons to customers")

            refresh()
        }
        // This works without a cast because the cast on the submitSuccess line smart-casts the
        // constructor's context parameter.
        submitError.observe(context) {
            if (it.isNullOrEmpty()) {
                r_2.o(ResourceUtils.getString(R.string.net_work_busy))
            } else {
                r_2.o(it)
            }
        }

        logoutReceiver = DiscountHomeViewReceiver(this, 1)
        loginReceiver = DiscountHomeViewReceiver(this, 0)
    }

    // adsPosition/queryPosition

    private fun getOperationList() {
        // The catch covers building the JSON and launching the coroutine, but not exceptions
        // thrown later inside the coroutine.
        try {
            val typeArr = JSONArray()
            typeArr.put(3)
            typeArr.put(4)
            val jsObject = JSONObject()
            jsObject.put("optType", 0)                      // 固定0
            // pageType is read at call time, so the query follows the page of the last bind.
            jsObject.put("pageType", pageType)
            jsObject.put("activityTypeList", typeArr)

            createScope(Dispatchers.IO) {
                val response = Post<DiscountResponseEntity<QueryPositionEntity>>("sea_shell/leafy-seadragon/adsPosition/queryPosition") {
                    json(jsObject)
                }.await()
                // A non-200 status posts nothing, so the view keeps whatever it last showed.
                if (response.status == 200) {
                    val entity: QueryPositionEntity? = response.body
                    // A null couponPosition is still posted, but the observer skips it.
                    couponPosition.postValue(entity?.couponPosition)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * This is initialised after the init block, which is fine because only lambdas and methods
     * that run after construction read it.
     */
    var pageType = "homePage"

    /** Claims from the position (submitPosition); the answer goes to submitSuccess or submitError. */
    fun sendCoupon(jsonObject: JSONObject) {
        // Each call starts its own coroutine, so overlapping calls each post their own outcome.
        createScope(Dispatchers.IO) {
            val response = Post<DiscountResponseEntity<Boolean>>("sea_shell/leafy-seadragon/adsPosition/submitPosition") {
                json(jsonObject)
            }.await()
            if (response.status == 200) {
                submitSuccess.postValue(response.message)
            } else {
                submitError.postValue(response.message)
            }
        }
    }

    /**
     * 刷新数据
     */
    fun refresh() {
        // Only the home page queries the server itself.
        if (pageType == "homePage") {
            getOperationList()
        } else {
            // The tag differs from "refresh", so onRefreshList in this view does not react to its
            // own event.
            EventBus.getDefault().post(DiscountEvent("bgDiscountRefresh"))
        }
    }

    fun bindEntity(pageType: String, entity: CouponListEntity) {
        // Overwriting pageType changes what later refresh() calls do.
        this.pageType = pageType
        this.couponEntity = entity
        // A null viewText or title keeps the previously shown text.
        entity.viewText?.let {
            binding.tvMore.text = it
        }

        entity.title?.let {
            binding.tvDiscountTitle.text = it
        }

        // With an empty itemList the strip is hidden and nothing is reported, but the colours
        // below are still applied.
        if (entity.itemList.isNotEmpty()) {
            adapter.submitList(entity.itemList)
            this.visibility = View.VISIBLE
            val couponBatch = JSONArray()
            val couponStatus = JSONArray()
            // batchNo and status go into the same index of two parallel arrays, so the report can
            // pair them.
            entity.itemList.forEach { discountInfo ->
                couponBatch.put(discountInfo.batchNo)
                couponStatus.put(discountInfo.status)
            }

            HomePageReporter.instance.reportPromoView(couponBatch, couponStatus, entity.title, entity.configId)
        } else {
            this.visibility = View.GONE
        }

        bindViewBg(entity.backColor)

        // 按钮的颜色
        bindBtnBg(entity.viewButtonColor)
        bindBtnTextColor(entity.viewTextColor)

        // This must run after bindViewBg, because with no image URL it replaces the viewContent
        // background that bindViewBg just set.
        bindImageBg(entity.cornerMarkImg)

    }

    /**
     * 绑定背景色
     */
    private fun bindViewBg(backColor: String?) {
        backColor?.run {
            // mutate() gives this view its own copy of the drawable state, so recolouring it does
            // not change other users of the same resource.
            val bg = AppCompatResources.getDrawable(
                context,
                R.drawable.shape_discount_coupon_bg_white
            )?.mutate() as GradientDrawable

            // An unparseable backColor falls back to fully transparent.
            val color = getColor("#00000000", this)
            bg.setColor(color)
            binding.viewContent.background = bg
        }
    }

    /**
     * 绑定按钮颜色
     */
    private fun bindBtnBg(backColor: String?) {
        backColor?.run {
            val bg = AppCompatResources.getDrawable(context, R.drawable.bg_view_more)?.mutate() as GradientDrawable

            // An unparseable button colour falls back to #F3F4F9.
            val color = getColor("#F3F4F9", this)
            bg.setColor(color)
            binding.tvMore.setBackgroundDrawable(bg)
        }
    }

    /**
     * 按钮文字颜色
     */
    private fun bindBtnTextColor(backColor: String?) {
        backColor?.run {
            try {
                // If parsing fails, the text falls back to the design_primary colour.
                binding.tvMore.setTextColor(Color.parseColor(this))
            } catch (e: Throwable) {
                binding.tvMore.setTextColor(ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_primary))
            }
        }

    }

    /**
     * 绑定角标图片
     */
    private fun bindImageBg(url: String?) {
        // Both null and "" select the default style.
        if (url.isNullOrEmpty()) {
            // 默认样式
            binding.tvDiscountTitle.setTextColor(context.resources.getColor(com.ixvelia.welmevel.design.R.color.design_primary, null))
            binding.viewCard.setBackgroundResource(R.drawable.shape_discount_coupon_bg)
            binding.viewContent.setBackgroundResource(R.drawable.shape_discount_coupon_bg)
            ImageLoader.load(binding.imgBg, "", ImageOptions.DEFAULT)

            val lp = binding.rvDiscount.layoutParams as ConstraintLayout.LayoutParams
            // The layout params are changed in place, so the new margin shows up on the next
            // layout pass.
            lp.topMargin = 0
        } else {
            binding.tvDiscountTitle.setTextColor(context.resources.getColor(com.ixvelia.welmevel.design.R.color.design_white, null))

            // 调整上边距
            val lp = binding.rvDiscount.layoutParams as ConstraintLayout.LayoutParams
            // Converts 12 dp to pixels with rounding, for example density 2.75 gives 2.75*12+0.5 =
            // 33.5, which becomes 33 px.
            lp.topMargin = (context.resources.displayMetrics.density * 12 + 0.5f).toInt()

            ImageLoader.load(binding.imgBg, url, ImageOptions.DEFAULT)
        }
    }

    /**
     * Parses value and, on any failure, parses def instead, so def must itself be a valid colour
     * string.
     */
    private fun getColor(def: String, value: String): Int {
        return kotlin.runCatching {
            Color.parseColor(value)
        }.getOrElse {
            Color.parseColor(def)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with the unregister in onDetachedFromWindow, so events only reach
        // the view while it is attached.
        EventBus.getDefault().register(this)
        val intentFilter = IntentFilter()
        // Each action gets its own filter and receiver, "logout" for logoutReceiver and "login"
        // for loginReceiver.
        intentFilter.addAction("logout")
        LocalBroadcastManager.getInstance(context).registerReceiver(logoutReceiver, intentFilter)

        val intentFilter2 = IntentFilter()
        intentFilter2.addAction("login")
        LocalBroadcastManager.getInstance(context).registerReceiver(loginReceiver, intentFilter2)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
        LocalBroadcastManager.getInstance(context).unregisterReceiver(logoutReceiver)
        LocalBroadcastManager.getInstance(context).unregisterReceiver(loginReceiver)
    }


    /**
     * Delivered on the main thread, and every tag except "refresh" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: DiscountEvent) {
        if ("refresh" == event.tag) {
            refresh()
        }
    }


    companion object {
        const val defaultIndex = 0

    }

}
