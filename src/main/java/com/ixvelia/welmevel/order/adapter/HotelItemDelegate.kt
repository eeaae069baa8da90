/*
 * Binds hotel orders. A hotel card binding is inflated into HotelItemVH, and each bind fills
 * title, status, image and price from the OrderListEntity, then the hotel name, start date and a
 * night count from extendData. Cross-region strategy, buttons, status colors, pressed alpha and
 * the countdown go through the shared OrderListAdapter, and an exposure is reported on every bind.
 */
package com.ixvelia.welmevel.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.databinding.LayoutOrderListHotelItemBinding
import com.ixvelia.welmevel.order.entity.OrderListEntity
import app.billing.ImageLoader
import app.adapter.CardItemProvider
import app.events2.ViewUtils2
import resource.ResourceUtils

/**
 * 酒店类型订单列表项
 *
 * - entity.bookingsFlag → 状态文案（直接显示）
 * - entity.price + entity.currency → 金额文本
 * - entity.orderStatusColor → 状态颜色
 * - entity.crossStrategy → Cell 级跨地域策略
 */
class HotelItemDelegate(

    val adapter: OrderListAdapter,

) : CardItemProvider {

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = LayoutOrderListHotelItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return OrderListAdapter.HotelItemVH(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val hotelItemVH = holder as OrderListAdapter.HotelItemVH
        val entity = item as OrderListEntity
        // extendData is read as nullable here but forced with !! when the hotel fields are filled,
        // so a null value throws NullPointerException there; after that, data is smart-cast to
        // non-null.
        val data = entity.extendData

        val cb = hotelItemVH.binding

        // ---- 标题 ----
        cb.title.text = entity.title

        // ---- 状态 ----
        val status = entity.bookingsFlag
        cb.status.text = status

        // ---- 配图 ----
        ImageLoader.load(cb.image, entity.projectImgUrl)

        // ---- 价格 ----
        val price = entity.price
        val curr = entity.currency
        val priceText = "${curr} ${entity.price}"
        // Blank unless both price and currency are non-empty, so a missing part never shows as
        // "null".
        cb.price.text = if (price.isNullOrEmpty() || curr.isNullOrEmpty()) "" else priceText
        // ---- 酒店详情字段 ----
        cb.hotelName.text = data!!.hotelName
        cb.beginDate.text = data.beginDate

        // 入住天数
        val nights =  if (data.stayDays > 1) {
            "${data.stayDays} " + ResourceUtils.getString(R.string.app_70001_order_nights, adapter.context)
        } else {
            "${data.stayDays} " + ResourceUtils.getString(R.string.app_70001_order_night, adapter.context)
        }
        // The plural string is used only when stayDays is above 1. So 3 gives "3 " plus the plural
        // text, while 1, 0 or a negative value use the singular string.
        cb.nights.text = nights

        // ---- 跨地域策略 ----
        val crossStrategy = entity.crossStrategy
        val plainDivider = cb.plainDivider
        val crossStrategyDivider = cb.crossStrategyDivider
        // Both dividers are set either way, so a recycled holder never keeps the previous bind's
        // choice.
        if (crossStrategy != null) {
            crossStrategyDivider.visibility = View.VISIBLE
            plainDivider.visibility = View.GONE
            adapter.bindCrossStrategy(entity, cb.crossStrategy)
        } else {
            crossStrategyDivider.visibility = View.GONE
            plainDivider.visibility = View.VISIBLE
        }

        // 按钮列表
        adapter.addButtons(entity, cb.buttonList, false)

        // 状态颜色
        adapter.applyStatusStyle(entity.orderStatusColor, cb.status, cb.content, cb.price)

        // 点击效果
        val floatVal = 0.03f
        ViewUtils2.setPressedAlpha(cb.root, floatVal)

        // 倒计时
        adapter.bindPriceAndCountdown(hotelItemVH, cb.timeText, cb.timeDescText, cb.price, cb.status, entity)

        // 曝光上报
        OrderListAdapter.reportOrderShow(entity)
    }
}
