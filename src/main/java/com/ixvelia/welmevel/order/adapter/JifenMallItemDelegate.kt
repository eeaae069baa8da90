/*
 * Binds JifenMall orders, which show a coins value in place of a price. The binding is wrapped in
 * JifenMallItemVH, and each bind fills title, status and image from the OrderListEntity, plus
 * goods name, use time, specs, quantity and coins text from extendData. Unlike the flight, hotel
 * and train cards, it turns missing values into empty strings instead of forcing extendData. It is
 * the only card that calls addButtons with isLeftMargin = true.
 */
package com.ixvelia.welmevel.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.order.databinding.LayoutOrderListJifenMallItemBinding
import com.ixvelia.welmevel.order.entity.OrderListEntity
import app.billing.ImageLoader
import app.adapter.CardItemProvider
import app.events2.ViewUtils2

/**
 * 积分商城订单列表项
 *
 * - entity.bookingsFlag → 状态文案（直接显示）
 * - entity.orderStatusColor → 状态颜色
 * - extendData.coinsValueText → 积分数量文本（直接显示）
 * - entity.crossStrategy → Cell 级跨地域策略
 */
class JifenMallItemDelegate(

    val adapter: OrderListAdapter,

) : CardItemProvider {

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = LayoutOrderListJifenMallItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return OrderListAdapter.JifenMallItemVH(binding)
    }

    override fun isForViewType(): Boolean = true
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val jifenMallItemVH = holder as OrderListAdapter.JifenMallItemVH
        // A null item returns before any view is updated; an item of another type still throws on
        // the cast.
        val entity = item as OrderListEntity? ?: return
        val data = entity.extendData

        val cb = jifenMallItemVH.binding

        // title
        cb.title.text = entity.title.orEmpty()

        // 状态
        val status = entity.bookingsFlag.orEmpty()
        cb.status.text = status

        // 配图
        entity.projectImgUrl?.let { ImageLoader.load(cb.image, it) }

        // JifenMall 核心字段
        OrderListAdapter.setTextOrGone(cb.goodsName, data?.goodsName ?: "")
        // As with goodsName above, a missing extendData or field reaches setTextOrGone as an empty
        // string, never null.
        OrderListAdapter.setTextOrGone(cb.useTime, data?.useTime ?: "")
        OrderListAdapter.setTextOrGone(cb.specsInfo, data?.specsInfoText ?: "")
        OrderListAdapter.setTextOrGone(cb.quantity, data?.quantityText ?: "")

        // 积分数值直接显示
        val coins = data?.coinsValueText ?: ""
        // Shown as-is with no currency prefix. The coins view also takes the price view's place in
        // the status-style and countdown calls below.
        cb.coins.text = coins

        // 跨地域策略
        val crossStrategy = entity.crossStrategy
        val dividerWithCrossStrategy = cb.crossStrategyDivider
        val dividerPlain = cb.plainDivider
        // Both dividers are set in each branch, so a recycled holder doesn't keep the last bind's
        // divider.
        if (crossStrategy != null) {
            dividerWithCrossStrategy.visibility = View.VISIBLE
            dividerPlain.visibility = View.GONE
            adapter.bindCrossStrategy(entity, cb.crossStrategy)
        } else {
            dividerWithCrossStrategy.visibility = View.GONE
            dividerPlain.visibility = View.VISIBLE
        }

        // 按钮列表
        adapter.addButtons(entity, cb.buttonList, isLeftMargin = true)

        // 状态颜色
        adapter.applyStatusStyle(entity.orderStatusColor, cb.status, cb.content, cb.coins)

        // 点击效果
        ViewUtils2.setPressedAlpha(cb.root, 0.03f)

        // 倒计时
        adapter.bindPriceAndCountdown(
            jifenMallItemVH, cb.timeText, cb.timeDescText,
            cb.coins, cb.status, entity
        )

        // 曝光上报
        OrderListAdapter.reportOrderShow(entity)
    }

}
