/*
 * Coupon card that stays hidden until showCoupon stores the source page and coupon info, fills the
 * title and link text, hands the coupon list to the horizontal list adapter, and then shows
 * itself. The underlined link text is handed to CouponClickListener together with this view. Taps
 * on list items go to CouponDetailClickListener.
 */
package com.ixvelia.welmevel.discount.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvelia.welmevel.discount.adapter.DiscountBusinessAdapter
import com.ixvelia.welmevel.discount.databinding.LayoutDiscountBusinessBinding
import com.ixvelia.welmevel.discount.entity.BusinessCouponInfo

/**
 * 隐藏的优惠卡片的业务实现。
 */
class DiscountBusinessView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    companion object {
        private const val SHOWN_STATE = VISIBLE
    }

    /**
     * ViewBinding对象
     */
    private val binding = LayoutDiscountBusinessBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * 顶部数据
     */
    var couponInfo: BusinessCouponInfo? = null
    /**
     * 适配器
     */
    val adapter = DiscountBusinessAdapter()
    /**
     * 来源页面
     */
    var source: String? = "homePage"

    init {
        // Starts GONE so an empty card is never shown before data arrives.
        setVisibility(GONE)
        binding.tvMore.apply {
            // 设置文本下划线
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // 设置文本点击事件
            setOnClickListener(CouponClickListener(context, this@DiscountBusinessView))
        }

        binding.rvDiscount.apply {
            layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            adapter = this@DiscountBusinessView.adapter
        }
        // A new CouponDetailClickListener is built on each tap, using this view's context.
        adapter.setOnItemClickListener { a, v, p -> CouponDetailClickListener(context).onItemClick(a, v, p) }
    }

    /**
     * 初始化或更新信息
     */
    private fun setOrRefreshData(data: BusinessCouponInfo?) {
        couponInfo = data
        // Null info or a null field falls back to empty text, so earlier text is cleared.
        binding.tvDiscountTitle.text = couponInfo?.title ?: ""
        binding.tvMore.text = couponInfo?.viewText ?: ""
        adapter.submitList(couponInfo?.couponList)
    }

    /**
     * 展示卡片内的优惠券，根据传递的数据
     */
    fun showCoupon(source: String?, data: BusinessCouponInfo) {
        // Replaces the default "homePage"; a null source is stored as is.
        this.source = source
        setOrRefreshData(data)
        // Shown only after the data is bound, so the card never appears half filled.
        visibility = SHOWN_STATE
    }
}
