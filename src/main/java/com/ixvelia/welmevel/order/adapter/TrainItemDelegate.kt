/*
 * Binds train orders into RailWayItemVH. Title, status, image and price come from the
 * OrderListEntity, and the journey comes from extendData. When extendData has segments, the first
 * fills the main journey row and a second, if present, fills the next* row and shows its divider;
 * otherwise the flat begin/end fields fill the main row. Cross-region strategy, buttons, status
 * colors, exposure reporting, pressed alpha and the countdown then run through the shared
 * OrderListAdapter calls.
 */
package com.ixvelia.welmevel.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.order.databinding.LayoutOrderListTrainItemBinding
import com.ixvelia.welmevel.order.entity.OrderListEntity
import app.billing.ImageLoader
import app.adapter.CardItemProvider
import app.events2.ViewUtils2

/**
 * 火车票类型订单列表项
 *
 * - entity.bookingsFlag → 状态文案（直接显示）
 * - entity.price + entity.currency → 金额
 * - entity.orderStatusColor → 状态颜色
 * - entity.crossStrategy → Cell 级跨地域策略
 */
class TrainItemDelegate(

    val adapter: OrderListAdapter,

    ) : CardItemProvider {

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = LayoutOrderListTrainItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return OrderListAdapter.RailWayItemVH(binding)
    }

    override fun isForViewType(): Boolean = true
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val railWayItemVH = holder as OrderListAdapter.RailWayItemVH

        val entity = item as OrderListEntity
        val data = entity.extendData


        val cb = railWayItemVH.binding

        // ---- 标题 ----
        cb.title.text = entity.title

        // ---- 状态 ----
        val status = entity.bookingsFlag
        cb.status.text = status

        // ---- 配图 ----
        ImageLoader.load(cb.image, entity.projectImgUrl)

        // ---- 行程 ----
        cb.secondSegmentDivider.visibility = View.GONE
        // The second-leg divider is hidden just above, so a recycled holder that showed two legs
        // starts from one. extendData must be non-null, or the !! throws NullPointerException.
        val segments = data!!.segments

        // With segments [A, B, C], only A and B are shown, and with [A] only the main row is
        // filled. A null or empty list falls back to beginDate/endDate, beginTime/endTime,
        // fromStation/toStation and travelNo in the same row.
        if (!segments.isNullOrEmpty()) {
            // 使用 segments（第一段）填充数据
            val legOut = segments[0]
            cb.depDate.text = legOut.depDate
            cb.arrDate.text = legOut.arrDate
            cb.depTime.text = legOut.depTime
            cb.arrTime.text = legOut.arrTime
            cb.depStation.text = legOut.depStation
            cb.arrStation.text = legOut.arrStation
            cb.trainNo.text = legOut.trainNo
            // 如果有多段，显示第二段
            if (segments.size > 1) {
                cb.secondSegmentDivider.visibility = View.VISIBLE

                // Index 1 is read only after size > 1 is confirmed, so a one-leg list never
                // indexes out of range.
                val legRet = segments[1]
                cb.nextDepDate.text = legRet.depDate
                cb.nextArrDate.text = legRet.arrDate
                cb.nextDepTime.text = legRet.depTime
                cb.nextArrTime.text = legRet.arrTime
                cb.nextDepStation.text = legRet.depStation
                cb.nextArrStation.text = legRet.arrStation
                cb.nextTrainNo.text = legRet.trainNo
            }
        } else {
            // 降级：使用旧字段（beginDate, endDate, beginTime, endTime 等）
            cb.depDate.text = data.beginDate
            cb.arrDate.text = data.endDate
            cb.depTime.text = data.beginTime
            cb.arrTime.text = data.endTime
            cb.depStation.text = data.fromStation
            cb.arrStation.text = data.toStation
            cb.trainNo.text = data.travelNo
        }

        cb.status.text = entity.bookingsFlag

        // ---- 价格 ----
        val price = entity.price
        val curr = entity.currency
        val priceText = "${curr} ${entity.price}"
        // Blank unless both price and currency are non-empty, for example "CNY 553" when both are
        // set.
        cb.price.text = if (price.isNullOrEmpty() || curr.isNullOrEmpty()) "" else priceText

        // ---- 跨地域策略 ----
        val crossStrategy = entity.crossStrategy
        val plainDivider = cb.plainDivider
        val crossStrategyDivider = cb.crossStrategyDivider
        // Both dividers are set in each branch, so recycled holders don't keep the previous bind's
        // state.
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

        // 曝光上报
        OrderListAdapter.reportOrderShow(entity)
        // 点击效果
        ViewUtils2.setPressedAlpha(cb.root, 0.03f)

        // 倒计时
        adapter.bindPriceAndCountdown(railWayItemVH, cb.timeText, cb.timeDescText, cb.price, cb.status, entity)
    }

}
