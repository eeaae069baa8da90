/*
 * Builds and fills the ticket-style card in the order list. createViewHolder inflates the layout
 * into an OrderListAdapter.TicketingItemVH, and bindViewHolder copies one OrderListEntity into
 * that binding. Plain text fields are set directly. Cross-strategy content, action buttons, status
 * colouring and the payment countdown are handed back to the owning adapter. Each bind ends by
 * reporting the card's exposure.
 */
package com.ixvelia.welmevel.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.order.databinding.LayoutOrderListTicketItemBinding
import com.ixvelia.welmevel.order.entity.OrderListEntity
import com.ixvelia.imageloader.loadWithConfig
import viewutil.ViewUtils as AppUtils
import app.adapter.CardItemProvider as ItemDelegate

class TicketItemDelegate(val adapter: OrderListAdapter) : ItemDelegate {

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false, so the RecyclerView attaches the view itself.
        val binding = LayoutOrderListTicketItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return OrderListAdapter.TicketingItemVH(binding)
    }

    override fun isFullSpan(): Boolean {
        return true
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // Both casts expect the holder made by createViewHolder and an OrderListEntity item, and
        // anything else throws ClassCastException.
        val viewHolder = holder as OrderListAdapter.TicketingItemVH
        val orderData = item as OrderListEntity
        val extendData = orderData.extendData
        val binding = viewHolder.binding

        binding.titleText.text = orderData.title
        val statusText = orderData.bookingsFlag
        binding.statusText.text = statusText
        binding.image.loadWithConfig(orderData.projectImgUrl) { this }

        val price = orderData.price
        // The price shows only when both parts are present. For example, currency "CNY" and price
        // "99" give "CNY 99", while a null or empty value in either one blanks the text.
        if (price.isNullOrEmpty() || orderData.currency.isNullOrEmpty()) {
            binding.priceText.text = ""
        } else {
            binding.priceText.text = "${orderData.currency} ${orderData.price}"
        }
        // Binding needs a non-null extendData and at least one entry in specsInfoList, and only
        // the first spec is shown.
        binding.goodsNameText.text = extendData!!.goodsName
        binding.specsText.text = extendData.specsInfoList[0]
        binding.quantityText.text = extendData.quantity

        val crossStrategyData = orderData.crossStrategy
        // Each branch sets both layouts, so a recycled holder never keeps the previous item's
        // visibility.
        if (crossStrategyData != null) {
            binding.crossLayout.visibility = View.VISIBLE
            binding.noCrossLayout.visibility = View.GONE
            adapter.bindCrossStrategy(orderData, binding.clCrossStrategy)
        } else {
            binding.crossLayout.visibility = View.GONE
            binding.noCrossLayout.visibility = View.VISIBLE
        }

        adapter.addButtons(orderData, binding.buttonList, false)
        adapter.applyStatusStyle(orderData.orderStatusColor, binding.statusText, binding.statusView, binding.priceText)
        // 设置按压动画效果
        AppUtils.attachPressFeedback(binding.root, 0.03f)
        // 处理支付倒计时
        adapter.bindPriceAndCountdown(viewHolder, binding.timeDescText, binding.timeText, binding.priceText, binding.statusText, orderData)

        // 埋点上报：卡片曝光
        OrderListAdapter.reportOrderShow(orderData)
    }

}
