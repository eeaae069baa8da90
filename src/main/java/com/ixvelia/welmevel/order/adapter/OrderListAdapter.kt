/*
 * Binds the order-list RecyclerView. Each OrderListEntity's itemType selects one of the registered
 * delegates, and most delegates get this adapter so they can call its shared helpers for button
 * rows, the cross-promotion strip, status badge styling and the payment countdown. Button and
 * strip taps send a DataReporter event before passing the target url on. A CountDownTimer is kept
 * on each OrderViewHolder. bindPriceAndCountdown cancels and replaces it on every bind, and
 * onViewRecycled cancels it, so a reused row is not left with an older timer running.
 */
package com.ixvelia.welmevel.order.adapter

import app.adapter.addItemType
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.databinding.LayoutOrderButtonBinding
import com.ixvelia.welmevel.order.databinding.LayoutOrderCrossStrategyBinding
import com.ixvelia.welmevel.order.databinding.LayoutOrderListActivityItemBinding
import com.ixvelia.welmevel.order.databinding.LayoutOrderListBusItemBinding
import com.ixvelia.welmevel.order.databinding.LayoutOrderListFerryItemBinding
import com.ixvelia.welmevel.order.databinding.LayoutOrderListFlightItemBinding
import com.ixvelia.welmevel.order.databinding.LayoutOrderListHotelItemBinding
import com.ixvelia.welmevel.order.databinding.LayoutOrderListJifenCouponItemBinding
import com.ixvelia.welmevel.order.databinding.LayoutOrderListJifenMallItemBinding
import com.ixvelia.welmevel.order.databinding.LayoutOrderListTicketItemBinding
import com.ixvelia.welmevel.order.databinding.LayoutOrderListTrainItemBinding
import com.ixvelia.welmevel.order.entity.ButtonListInfo
import com.ixvelia.welmevel.order.entity.CrossStrategyInfo
import com.ixvelia.welmevel.order.entity.OrderListEntity
import com.ixvelia.utils.htmlspanner.HtmlSpanner
import util.FilterOptions
import app.billing.ImageLoader
import kotlin.reflect.full.a_2
import java.lang.ref.WeakReference
import org.json.JSONObject
import viewutil.ViewUtils

class OrderListAdapter :
    BaseMultiItemAdapter<OrderListEntity>() {

    /**
     * Maps each itemType value to its delegate. Only the -1 delegate is built without a reference
     * to this adapter.
     */
    init {
        addItemType(-1, OtherItemDelegate())
        addItemType(0, HotelItemDelegate(this))
        addItemType(1, FlightItemDelegate(this))
        addItemType(2, TrainItemDelegate(this))
        addItemType(3, TicketingItemDelegate(this))
        addItemType(9, BusItemDelegate(this))
        addItemType(10, FerryItemDelegate(this))
        addItemType(4, ActivityItemDelegate(this))
        addItemType(11, JifenCouponItemDelegate(this))
        addItemType(12, JifenMallItemDelegate(this))
        // The view type is read straight from the item, so each entity's itemType picks the
        // delegate registered under the same key.
        onItemViewType { position, list -> list[position].itemType }
    }

    companion object {
        const val defaultType = 0

        /**
         * 文本为空时隐藏，否则显示并设置文本
         */
        fun setTextOrGone(view: TextView, text: String?) {
            // isNullOrBlank also treats whitespace-only text as empty, so "  " hides the view.
            if (text.isNullOrBlank()) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                view.text = text
            }
        }

        /**
         * Builds a comma-joined list of the card's button types, plus 4 when a delete button is
         * shown, then sends one show event for the card. For example, types 1 and 2 with
         * showDeleteBtn give "1,2,4".
         */
        fun reportOrderShow(item: OrderListEntity) {
            val buttonType = StringBuilder()
            item.buttonList.forEach { button ->
                buttonType.append(button.buttonType)
                if (button != item.buttonList.last()) {
                    buttonType.append(",")
                }
            }
            if (item.showDeleteBtn == true) {
                buttonType.append(",4")
            }

            // A missing strategy is sent as an empty string, and the same id goes into both cross
            // and crossname.
            val strategyId = item.crossStrategy?.strategyId ?: ""
            val report = JSONObject()
            report.put("orderno", item.orderSerialId)
            report.put("orderbg", item.projectTag)
            report.put("orderstate", item.bookingsFlag)
            report.put("button", buttonType.toString())
            report.put("cross", strategyId.toString())
            report.put("crossname", strategyId.toString())
            DataReporter.nativeSend(12686, "APP-orderlist", "show", "ordercard", report.toString())
        }
    }

    /**
     * 添加按钮
     * @param item 订单数据
     * @param buttonLineLayout 按钮父布局
     * @param isLeftMargin 无自定义样式时是否使用默认颜色
     */
    fun addButtons(item: OrderListEntity, buttonLineLayout: LinearLayout, isLeftMargin: Boolean) {
        // Clears buttons from a previous bind first, because a recycled row would otherwise keep
        // adding buttons.
        buttonLineLayout.removeAllViews()
        item.buttonList.forEach { buttonInfo ->
            val buttonBinding = LayoutOrderButtonBinding.inflate(LayoutInflater.from(context), null, false)

            // Buttons without a name are skipped, and no view is added for them.
            if (buttonInfo.buttonName == null) return@forEach

            val background =
                AppCompatResources.getDrawable(context, R.drawable.order_bg_btn_view) as GradientDrawable
            // Background, border and text colour follow the same rule. A server value wins;
            // otherwise the design default is applied only when isLeftMargin is true, and with
            // false the drawable or text keeps its resource default. Server values go through
            // Color.parseColor, which throws IllegalArgumentException for strings it cannot parse.
            if (buttonInfo.background.isNullOrEmpty()) {
                if (isLeftMargin) {
                    background.setColor(
                        ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_white)
                    )
                }
            } else {
                background.setColor(Color.parseColor(buttonInfo.background))
            }
            if (buttonInfo.borderColor.isNullOrEmpty()) {
                if (isLeftMargin) {
                    background.setStroke(
                        FilterOptions.dpToPx(context),
                        ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_theme)
                    )
                }
            } else {
                background.setStroke(FilterOptions.dpToPx(context), Color.parseColor(buttonInfo.borderColor))
            }
            if (buttonInfo.color.isNullOrEmpty()) {
                if (isLeftMargin) {
                    buttonBinding.tvView.setTextColor(
                        ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_theme)
                    )
                }
            } else {
                buttonBinding.tvView.setTextColor(Color.parseColor(buttonInfo.color))
            }

            buttonBinding.tvView.background = background
            buttonBinding.tvView.text = buttonInfo.buttonName
            // The listener captures this item and button, so a tap reports and uses the data bound
            // at this time.
            buttonBinding.tvView.setOnClickListener {
                clickButton(item, buttonInfo)
            }
            ViewUtils.attachPressFeedback(buttonBinding.tvView, 0.03f)
            val buttonLp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
            // Converts 8dp to pixels with rounding. At density 2.75 that is 22 + 0.5 = 22.5,
            // truncated to 22 px.
            buttonLp.leftMargin = (8 * context.resources.displayMetrics.density + 0.5f).toInt()
            buttonLineLayout.addView(buttonBinding.root, buttonLp)
        }
    }

    /**
     * A tapped order button: reported (button type and order), then its jumpUrl is opened.
     */
    fun clickButton(item: OrderListEntity, buttonInfo: ButtonListInfo) {
        // The order fields use different keys here than in reportOrderShow (bg, orderid,
        // ordersatus), and clickcontent is the button type as text.
        val report = JSONObject()
        report.put("bg", item.projectTag)
        report.put("orderid", item.orderSerialId)
        report.put("ordersatus", item.bookingsFlag)
        report.put("clickcontent", buttonInfo.buttonType.toString())
        DataReporter.nativeSend(10201, "APP-orderlist", "click", "orderlist", report.toString())
        val url = buttonInfo.jumpUrl
        // Empty or null urls are still reported but not passed on.
        if (!url.isNullOrEmpty()) a_2.U(url).navigate(context)
    }

    /**
     * A tapped cross-promotion strip: reported with its strategy id, then its linkUrl is opened.
     */
    fun clickCrossStrategy(item: OrderListEntity, data: CrossStrategyInfo) {
        val report = JSONObject()
        report.put("orderno", item.orderSerialId)
        // A null strategy id is reported as an empty string.
        report.put("cross", (data.strategyId ?: "").toString())
        DataReporter.nativeSend(12687, "APP-orderlist", "click", "ordercard", report.toString())
        val url = data.linkUrl
        if (!url.isNullOrEmpty()) a_2.U(url).navigate(context)
    }

    /**
     * 价格与倒计时
     */
    fun bindPriceAndCountdown(
        holder: OrderViewHolder,
        tvPay: TextView,
        tvCountDown: TextView,
        priceView: TextView,
        ivStatus: TextView,
        item: OrderListEntity,
    ) {
        //已过时间
        val passedTime = (System.currentTimeMillis() - item.bindTime) / 1000
        // Every bind first resets the row to the no-countdown state: countdown and pay hidden, old
        // timer cancelled and dropped. The explicit VISIBLE below shows the status again whatever
        // updateStatusVisibility chose, so the remaining-time check further down decides the final
        // state.
        holder.updateStatusVisibility(context, priceView, ivStatus, item, item.paymentCountdown ?: 0L)
        tvCountDown.visibility = View.GONE
        tvPay.visibility = View.GONE
        ivStatus.visibility = View.VISIBLE
        // Cancelling first stops a timer from a previously bound item from writing into these
        // recycled views.
        holder.countDownTimer?.cancel()
        holder.countDownTimer = null

        if (item.showPayBtn == true) {
            item.paymentCountdown?.let { paymentCountdown ->
                //剩余时间
                val residueTime = paymentCountdown - passedTime
                // Remaining time is paymentCountdown minus the seconds passed since item.bindTime.
                // For example, 900 with 300 s passed leaves 600, so a 600000 ms timer starts and
                // the pay text and countdown replace the status view. At 0 or below the row stays
                // in the reset state.
                if (residueTime > 0) {
                    holder.countDownTimer?.cancel()
                    // The timer gets the context through a WeakReference but holds this holder and
                    // its views directly.
                    holder.countDownTimer =
                        OrderCountdownTimer(residueTime * 1000, WeakReference(context), holder, priceView, item, tvCountDown, ivStatus).start()
                    tvCountDown.visibility = View.VISIBLE
                    tvPay.visibility = View.VISIBLE
                    ivStatus.visibility = View.GONE
                }
            }
            // Price colour depends only on showPayBtn, not on whether any time remains.
            priceView.setTextColor(ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_theme))
        } else {
            priceView.setTextColor(ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_primary))
        }
    }

    /**
     * 交叉推广
     */
    fun bindCrossStrategy(item: OrderListEntity, crossStrategyView: LayoutOrderCrossStrategyBinding) {
        // Clears a listener left from an earlier item. A listener is set again only when linkUrl
        // is non-null.
        crossStrategyView.clContent.setOnClickListener(null)
        item.crossStrategy?.let { data ->
            data.strategyTitle?.let { text ->
                crossStrategyView.tvTitle.text = HtmlSpanner().fromHtml(text)
            }
            if (data.icon.isNullOrEmpty()) {
                crossStrategyView.ivIcon.visibility = View.GONE
            } else {
                crossStrategyView.ivIcon.visibility = View.VISIBLE
                ImageLoader.load(crossStrategyView.ivIcon, data.icon)
            }
            // Arrow visibility tests for empty as well as null, while the click listener below
            // tests only null. An empty linkUrl therefore gets a clickable strip with no arrow,
            // and its tap is reported but clickCrossStrategy passes no url on.
            if (data.linkUrl.isNullOrEmpty()) {
                crossStrategyView.ivArrow.visibility = View.GONE
            } else {
                crossStrategyView.ivArrow.visibility = View.VISIBLE
            }
            // goLinkIcon replaces the arrow image whether or not the arrow is visible.
            data.goLinkIcon?.let {
                ImageLoader.load(crossStrategyView.ivArrow, it)
            }
            data.backgroundColor?.let {
                val background =
                    AppCompatResources.getDrawable(context, R.drawable.order_bg_cross_strategy) as GradientDrawable
                background.setColor(Color.parseColor(it))
                crossStrategyView.clContent.background = background
            }
            if (data.linkUrl != null) {
                crossStrategyView.clContent.setOnClickListener {
                    clickCrossStrategy(item, data)
                }
                ViewUtils.attachPressFeedback(crossStrategyView.clContent, 0.03f)
            }
        }
    }

    /**
     * 应用状态样式
     */
    fun applyStatusStyle(status: String?, textView: TextView, vararg views: View) {
        // The status string is comma-separated and read by position: 0 text colour, 1 border
        // colour, 2 fill colour, 3 alpha for the extra views. Null or empty input splits into one
        // part, so it uses the fallback list, as does any input with fewer than four parts, such
        // as "a,b". Parts beyond the fourth are ignored.
        val color = (status ?: "").split(",")
        val colors = if (color.count() < 4) {
            listOf(
                "#00B55E",
                "#F7FCFA",
                "#CCEBD9",
                "1",
            )
        } else {
            color
        }
        textView.setTextColor(Color.parseColor(colors[0]))
        val background = AppCompatResources.getDrawable(context, R.drawable.order_bg_status) as GradientDrawable
        background.setColor(Color.parseColor(colors[2]))
        background.setStroke(FilterOptions.dpToPx(context), Color.parseColor(colors[1]))
        textView.background = background
        views.forEach {
            // toFloat throws NumberFormatException if the fourth part is not a number. The same
            // alpha is applied to every view passed in.
            it.alpha = colors[3].toFloat()
        }
    }

    /**
     * Cancels without clearing the field; the next bind cancels again and sets it to null. The
     * cast assumes every holder this adapter creates extends OrderViewHolder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as OrderViewHolder
        viewHolder.countDownTimer?.cancel()
    }

    open class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        companion object {
            const val defaultViewType = 0
        }

        /**
         * Owned by bindPriceAndCountdown, which cancels and replaces it on each bind.
         * onViewRecycled cancels it.
         */
        var countDownTimer: CountDownTimer? = null

        fun updateStatusVisibility(
            context: Context,
            priceView: TextView,
            statusView: TextView,
            item: OrderListEntity,
            paymentCountdown: Long,
        ) {
            // The status hides only when a pay button is shown and the countdown is positive. The
            // context and priceView parameters are not read.
            if (item.showPayBtn == true && paymentCountdown > 0) {
                statusView.visibility = View.GONE
            } else {
                statusView.visibility = View.VISIBLE
            }
        }
    }

    //其它
    class OtherItemVH(view: View) : OrderViewHolder(view)

    //酒店
    class HotelItemVH(val binding: LayoutOrderListHotelItemBinding) : OrderViewHolder(binding.root)

    //机票
    class AirLineItemVH(val binding: LayoutOrderListFlightItemBinding) : OrderViewHolder(binding.root)

    //火车票
    class RailWayItemVH(val binding: LayoutOrderListTrainItemBinding) : OrderViewHolder(binding.root)

    //票务
    class TicketingItemVH(val binding: LayoutOrderListTicketItemBinding) : OrderViewHolder(binding.root)

    //汽车票
    class BusItemVH(val binding: LayoutOrderListBusItemBinding) : OrderViewHolder(binding.root)

    //渡轮
    class FerryItemVH(val binding: LayoutOrderListFerryItemBinding) : OrderViewHolder(binding.root)

    //活动
    class ActivityItemVH(val binding: LayoutOrderListActivityItemBinding) : OrderViewHolder(binding.root)

    //积分消费券
    class JifenCouponItemVH(val binding: LayoutOrderListJifenCouponItemBinding) : OrderViewHolder(binding.root)

    //积分商城
    class JifenMallItemVH(val binding: LayoutOrderListJifenMallItemBinding) : OrderViewHolder(binding.root)

}
