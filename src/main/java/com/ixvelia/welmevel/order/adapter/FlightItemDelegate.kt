/*
 * Binds flight orders in the order list. onCreateViewHolder inflates the flight card binding and
 * wraps it in the adapter's AirLineItemVH, and onBindViewHolder fills that binding from an
 * OrderListEntity. Title, status, icon and price come from top-level entity fields, and one row
 * per flight segment from extendData is inflated into the line list. Cross-region strategy,
 * buttons, status colors and the countdown go to shared methods on the OrderListAdapter passed in,
 * which the hotel, train and JifenMall delegates call in the same way. Each bind also reports an
 * order exposure.
 */
package com.ixvelia.welmevel.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.databinding.LayoutOrderListFlightItemBinding
import com.ixvelia.welmevel.order.entity.OrderListEntity
import app.billing.ImageLoader
import app.adapter.CardItemProvider
import app.events2.ViewUtils2

/**
 * 机票类型订单列表项
 *
 * - entity.bookingsFlag → 状态文案（直接显示）
 * - entity.price + entity.currency → 金额
 * - entity.orderStatusColor → 状态颜色
 * - entity.crossStrategy → Cell 级跨地域策略
 */
class FlightItemDelegate(

    val adapter: OrderListAdapter,

    ) : CardItemProvider {

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = LayoutOrderListFlightItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return OrderListAdapter.AirLineItemVH(binding)
    }

    override fun isForViewType(): Boolean = true
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // Both casts are unchecked, so a holder of another class, or an item that is null or not
        // an OrderListEntity, throws here before any view is touched.
        val airLineItemVH = holder as OrderListAdapter.AirLineItemVH
        val entity = item as OrderListEntity
        val data = entity.extendData

        val cb = airLineItemVH.binding
        // ---- 标题 ----
        cb.tvTitle.text = entity.title

        // ---- 状态文案 ----
        val status = entity.bookingsFlag
        cb.tvStatus.text = status

        // ---- icon ----

        ImageLoader.load(cb.imgIcon, entity.projectImgUrl)

        // ---- 价格 ----
        val price = entity.price
        val curr = entity.currency
        // priceText is always built but is used only when both parts are non-empty. With currency
        // "USD" and price "320" it reads "USD 320", and a missing part blanks the field instead of
        // showing "null".
        val priceText = "${curr} ${entity.price}"
        cb.tvPrice.text = if (price.isNullOrEmpty() || curr.isNullOrEmpty()) "" else priceText

        // ---- 航班行程 ----
        val list = cb.layoutLineList
        // Holders are recycled, so segment rows from the previous bind are cleared first; without
        // this, rows would pile up across binds.
        list.removeAllViews()
        data?.flightSegments?.forEachIndexed { index, flight ->
            val itemView = LayoutInflater.from(adapter.context).inflate(R.layout.layout_order_flight_line_item, null, false)
            val fromStation = itemView.findViewById<TextView>(R.id.tv_from_station)
            val beginTime = itemView.findViewById<TextView>(R.id.tv_begin_time)
            val beginDate = itemView.findViewById<TextView>(R.id.tv_begin_date)
            val flightNo = itemView.findViewById<TextView>(R.id.tv_flight_no)
            val toStation = itemView.findViewById<TextView>(R.id.tv_to_station)
            val endTime = itemView.findViewById<TextView>(R.id.tv_end_time)
            val endDate = itemView.findViewById<TextView>(R.id.tv_end_date)

            val flightNoVal = flight.flightNo
            flightNo.text = flightNoVal
            val fromStationVal = flight.departCity + "(" + flight.departAirportCode + ")"
            fromStation.text = fromStationVal
            val beginTimeVal = flight.departTime
            beginTime.text = beginTimeVal
            val beginDateVal = flight.departDate
            beginDate.text = beginDateVal
            val toStationVal = flight.arriveCity + "(" + flight.arriveAirportCode + ")"
            toStation.text = toStationVal
            val endTimeVal = flight.arriveTime
            endTime.text = endTimeVal
            val endDateVal = flight.arriveDate
            endDate.text = endDateVal
            // Rows are inflated with a null parent, so their XML root layout params are not
            // applied; these explicit full-width, wrap-height params replace them.
            val param = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            if (index < data.segments.size - 1) {
                val density = adapter.context.resources.displayMetrics.density
                val cona = 20
                // Converts 20dp to pixels, rounding half up: at density 2.75 this is 20 × 2.75 +
                // 0.5 = 55.5, truncated to 55.
                val calAndFloor = (1f * cona * density + 0.5f).toInt()
                param.bottomMargin = calAndFloor
            }
            list.addView(itemView, param)
        }
        // ---- 跨地域策略 ----
        val crossStrategy = entity.crossStrategy
        val normalView = cb.tvLineBottom
        val crossView = cb.llCross
        // Both views are set in both branches because a recycled holder may still carry the
        // opposite visibility from its last bind.
        if (crossStrategy != null) {
            crossView.visibility = View.VISIBLE
            normalView.visibility = View.GONE
            adapter.bindCrossStrategy(entity, cb.clCrossStrategy)
        } else {
            crossView.visibility = View.GONE
            normalView.visibility = View.VISIBLE
        }

        // ---- 按钮列表 ----
        adapter.addButtons(entity, cb.layoutButtonList, false)

        // ---- 状态颜色 ----
        adapter.applyStatusStyle(entity.orderStatusColor, cb.tvStatus, cb.clContent, cb.tvPrice)

        // ---- 曝光上报 ----
        OrderListAdapter.reportOrderShow(entity)

        // ---- 点击效果与倒计时 ----
        ViewUtils2.setPressedAlpha(cb.root, 0.03f)
        // Called last, after the price and status texts and colors are set, so anything it writes
        // to those views is applied after them.
        adapter.bindPriceAndCountdown(airLineItemVH, cb.tvTimeDesc, cb.tvTime, cb.tvPrice, cb.tvStatus, entity)
    }

}
