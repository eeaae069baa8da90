/*
 * Shows a horizontally scrolling coupon block on the home page. The block stays hidden until the
 * exclusive offer list request returns a body with at least one item. getOperationList fetches
 * that list on the IO dispatcher and posts it to bodyLiveData, whose observer either hides the
 * view or hands the body to setEntity. sendCoupon posts the claim result to a success or an error
 * LiveData, and both observers reload the list. Reloads also come from the login, logout,
 * onRefresh and onResume hooks, and from a "refresh" DiscountEvent, which arrives only while the
 * view is attached to a window.
 */
package com.ixvelia.welmevel.discount.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.ImageLoader
import app.state.ImageOptions
import analytics.HomePageReporter
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.discount.adapter.CouponHomeAdapter
import com.ixvelia.welmevel.discount.databinding.LayoutHomeCouponBinding
import com.ixvelia.welmevel.discount.dialog.CouponBottomDialog
import com.ixvelia.welmevel.discount.entity.DiscountEvent
import com.ixvelia.welmevel.discount.entity.DiscountResponseEntity
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity
import com.ixvelia.welmevel.lego.interfaces.ILegoComponentEvent
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createScope
import com.ixvelia.utils.AndroidUtils
import kotlin.reflect.full.a_2
import kotlin.text.r_2
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class HomeBlockCouponView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    ILegoComponentEvent {

    /**
     * Set only from getOperationList with postValue. Null means the status was not 200 or the body
     * was missing.
     */
    private val bodyLiveData = MutableLiveData<ExclusiveOfferListEntity.BodyEntity?>()
    private val claimSuccessMessage = MutableLiveData<String?>()
    /**
     * This is public, so other code can post to it. Any value it receives, even null or empty,
     * triggers a list reload.
     */
    val claimErrorMessage = MutableLiveData<String?>()

    /**
     * Starts as an empty body so onCouponClick works before any data arrives. setEntity replaces
     * it, but a null or empty response does not.
     */
    var couponEntity = ExclusiveOfferListEntity.BodyEntity()
    private val adapter = CouponHomeAdapter()
    /**
     * Passing attachToRoot as true adds the inflated layout directly into this LinearLayout.
     */
    private val binding = LayoutHomeCouponBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // setEntity is the only place that sets VISIBLE.
        visibility = GONE // 默认隐藏
        initLink()

        // 初始化 RecyclerView
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@HomeBlockCouponView.adapter
        }
        val itemClick = CouponItemClickListener(this, context, 1)
        // Adapter clicks are forwarded unchanged as adapter, view and position.
        adapter.setOnItemClickListener { a, v, p -> itemClick.onItemClick(a, v, p) }
    }

    private fun initLink() {
        // 设置点击事件
        binding.tvMore.setOnClickListener {
            onCouponClick(context)
        }
        binding.tvMoreIcon.setOnClickListener {
            onCouponClick(context)
        }

        val lifecycleOwner = r_2.e0(this)
        bodyLiveData.observe(lifecycleOwner) {
            // The view is hidden without calling setEntity, so couponEntity keeps the last bound
            // body for later clicks.
            if (it == null || it.itemList.isEmpty()) {
                visibility = GONE
                return@observe
            }
            setEntity(it)
        }
        claimSuccessMessage.observe(lifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                r_2.X(it)
            }
            // The list is reloaded whether or not a message came back, so each claim result ends
            // in a fresh fetch.
            getOperationList()
        }
        claimErrorMessage.observe(lifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                r_2.o(it)
            }
            getOperationList()
        }
    }

    companion object {
        const val FLAG_NONE = 0
    }

    /**
     * The request has an empty body block. Only a 200 status with a non-null body shows data;
     * anything else posts null, which hides the block.
     */
    private fun getOperationList() {
        try {
            createScope(Dispatchers.IO) {
                Post<ExclusiveOfferListEntity>("sea_shell/sea_octopus_api/home/exclusiveOfferList") {
                }.await().let {
                    if (it.status == 200 && it.body != null) {
                        bodyLiveData.postValue(it.body!!)
                    } else {
                        bodyLiveData.postValue(null)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The given JSON is sent as the request body. Only status 200 counts as success, and the
     * response message is routed to the success or error LiveData.
     */
    fun sendCoupon(jsonObject: JSONObject) {
        createScope(Dispatchers.IO) {
            Post<DiscountResponseEntity<Boolean?>>("sea_shell/sea_octopus_api/home/exclusiveOffer/claim") {
                json(jsonObject)
            }.await().let {
                if (it.status == 200) {
                    claimSuccessMessage.postValue(it.message)
                } else {
                    claimErrorMessage.postValue(it.message)
                }
            }
        }
    }

    /**
     * Taps are debounced. With no jumpUrl, the dialog opens only if the context is an
     * AppCompatActivity; otherwise nothing opens, but the tap is still reported.
     */
    fun onCouponClick(context: Context) {
        if (AndroidUtils.isFastDoubleClick()) {
            return
        }
        if (couponEntity.jumpUrl.isNullOrEmpty()) {
            if (context is AppCompatActivity) {
                CouponBottomDialog(context, couponEntity, null).show()
            }
        } else {
            a_2.U(couponEntity.jumpUrl).open(context)
        }
        // Both arrays are filled in item order, so index i describes the same coupon in each. For
        // example, two items give batch numbers [b1, b2] and statuses [s1, s2].
        val bcoupon_codeArray = JSONArray()
        val coupon_statusArray = JSONArray()
        couponEntity.itemList.forEach { coupon ->
            bcoupon_codeArray.put(coupon.batchNo)
            coupon_statusArray.put(coupon.status)
        }
        HomePageReporter.instance.reportPromoButtonTap(
            bcoupon_codeArray, coupon_statusArray,
            couponEntity.title, couponEntity.configId, couponEntity.viewText, couponEntity.jumpUrl
        )
    }

    fun setEntity(entity: ExclusiveOfferListEntity.BodyEntity) {
        couponEntity = entity
        // A null title or viewText leaves the previous text in place. The icon views, by contrast,
        // are hidden when their value is null or empty.
        entity.viewText?.let {
            binding.tvMore.text = it
        }
        binding.tvMoreIcon.isGone = entity.viewText.isNullOrEmpty()
        entity.title?.let {
            binding.tvTitle.text = it
        }
        binding.imageIcon.isGone = entity.iconUrl.isNullOrEmpty()
        if (!entity.iconUrl.isNullOrEmpty()) {
            ImageLoader.load(binding.imageIcon, url = entity.iconUrl, config = ImageOptions.DEFAULT)
        }

        // The view-detail report is sent on every bind that has items, so each reload reports
        // again.
        if (entity.itemList.isNotEmpty()) {
            adapter.submitList(entity.itemList)
            visibility = VISIBLE
            val bcoupon_codeArray = JSONArray()
            val coupon_statusArray = JSONArray()
            entity.itemList.forEach { coupon ->
                bcoupon_codeArray.put(coupon.batchNo)
                coupon_statusArray.put(coupon.status)
            }
            HomePageReporter.instance.reportPromoViewDetail(
                bcoupon_codeArray, coupon_statusArray,
                entity.title, entity.configId
            )
        } else {
            visibility = GONE
        }
        // The color is parsed with Color.parseColor, for example "#FF5500". An unparsable string
        // falls back to design_primary, and a null value leaves the current color unchanged.
        entity.viewTextColor?.let {
            try {
                binding.tvMore.setTextColor(Color.parseColor(it))
            } catch (e: Throwable) {
                binding.tvMore.setTextColor(ContextCompat.getColor(context, R.color.design_primary))
            }
        }
    }

    override val isVisible: Boolean
        get() = super.isVisible

    /**
     * Delivered on the main thread. Only the tag "refresh" triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: DiscountEvent) {
        if (event.tag == "refresh") {
            // 刷新列表
            getOperationList()
        }
    }

    /**
     * The login, onRefresh, onResume and logout hooks all simply refetch the list.
     */
    override fun login() {
        getOperationList()
    }

    override fun onRefresh() {
        getOperationList()
    }

    override fun onResume() {
        getOperationList()
    }

    override fun logout() {
        getOperationList()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with attach and detach, so events reach this view only while it
        // is in a window.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }
}
