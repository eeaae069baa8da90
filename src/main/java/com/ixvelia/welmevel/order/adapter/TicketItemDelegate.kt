package com.ixvelia.welmevel.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.order.databinding.LayoutOrderListTicketItemBinding
import com.ixvelia.welmevel.order.entity.OrderListEntity
import com.ixvelia.imageloader.loadWithConfig
import viewutils.AppUtils
import delegate.ItemDelegate

/**
 * Binds ticket order cards. The adapter is passed to the shared OrderListAdapter helpers.
 */
class TicketItemDelegate(val adapter: OrderListAdapter) : ItemDelegate {

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = LayoutOrderListTicketItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return OrderListAdapter.TicketingItemVH(binding)
    }

    override fun isFullSpan(): Boolean {
        return true
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // Throws if the holder is not a TicketingItemVH, or if the item is null or not an
        // OrderListEntity.
        val viewHolder = holder as OrderListAdapter.TicketingItemVH
        val orderData = item as OrderListEntity
        val extendData = orderData.extendData
        val binding = viewHolder.binding

        binding.tvTitle.text = orderData.title
        val statusText = orderData.bookingsFlag
        binding.tvStatus.text = statusText
        binding.ivProject.loadWithConfig(orderData.projectImgUrl) {}

        val price = orderData.price
        // Price shows only when price and currency are both non-empty. For example, currency "USD"
        // and price "120" give "USD 120".
        if (price.isNullOrEmpty() || orderData.currency.isNullOrEmpty()) {
            binding.tvPrice.text = ""
        } else {
            binding.tvPrice.text = "${orderData.currency} ${orderData.price}"
        }
        // Requires a non-null extendData and a non-empty specsInfoList. Only the first spec entry
        // is shown.
        binding.tvGoodsName.text = extendData!!.goodsName
        binding.tvSpecs.text = extendData.specsInfoList[0]
        binding.tvQuantity.text = extendData.quantity

        val crossStrategyData = orderData.crossStrategy
        // Exactly one of the two strategy views is visible, so a recycled card never shows both.
        if (crossStrategyData != null) {
            binding.viewCrossStrategy.visibility = View.VISIBLE
            binding.viewNoCrossStrategy.visibility = View.GONE
            OrderListAdapter.bindCrossStrategy(adapter, orderData, binding.clCrossStrategy)
        } else {
            binding.viewCrossStrategy.visibility = View.GONE
            binding.viewNoCrossStrategy.visibility = View.VISIBLE
        }

        // Buttons, status style, press feedback, countdown and the card-show report are all
        // rebound on every bind.
        OrderListAdapter.bindButtons(adapter, orderData, binding.buttonContainer)
        OrderListAdapter.bindStatusStyle(adapter, orderData.orderStatusColor, binding.tvStatus, binding.viewStatusBg, binding.tvPrice)
        // 设置按压动画效果
        AppUtils.attachPressFeedback(binding.root, 0.03f)
        // 处理支付倒计时
        OrderListAdapter.bindPaymentCountdown(adapter, viewHolder, binding.tvCountdown, binding.tvCountdownLabel, binding.tvPrice, binding.tvStatus, orderData)

        // 埋点上报：卡片曝光
        OrderListAdapter.reportOrderCardShow(adapter, orderData)
    }

}
