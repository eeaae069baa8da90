/*
 * Pages cheap-flight recommendations: each adapter item is one list in pages, and binding it
 * inflates one card per recommendation into the page's root container. Card text widths depend on
 * the measured width of a price background image, so they are set at once when it is measured, or
 * deferred through DeferredUiTask. Each PageViewHolder keeps its cards paired with their data plus
 * a set of reported keys. reportExposure sends one event per card once at least 90% of it is
 * visible, and the companion reportVisibleExposure runs that check across attached pages.
 * clickListener and exposureTracker are handed to holders when the holders are created.
 */
package com.ixvelia.welmevel.flightentrance.adapter

import app.ui2.ClickHandler
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.flightentrance.FlightEntranceEmpty
import com.ixvelia.welmevel.flightentrance.FlightEntranceHolder
import com.ixvelia.welmevel.flightentrance.R
import com.ixvelia.welmevel.flightentrance.databinding.FlightItemCheapPageBinding
import com.ixvelia.welmevel.flightentrance.entity.FlightRecommendEntity
import org.json.JSONObject

class FlightRecommendPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One inner list per page; replacing it or changing its contents needs the usual RecyclerView
     * notify calls before the pager redraws.
     */
    var pages: ArrayList<List<FlightRecommendEntity.FlightRecommend>> = arrayListOf()
    var clickListener: FlightEntranceHolder? = null
    /**
     * Only whether it is null matters here: when null, visible cards are marked as reported but no
     * event is sent.
     */
    var exposureTracker: FlightEntranceEmpty? = null

    /**
     * 主动扫描当前可见页的卡片并上报曝光
     */
    companion object {
        /**
         * Checks only children currently attached to the RecyclerView, so recycled pages are
         * skipped, and children of other holder types are ignored.
         */
        fun reportVisibleExposure(recyclerView: RecyclerView) {
            for (i in 0 until recyclerView.childCount) {
                val vh = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
                if (vh is PageViewHolder) vh.reportExposure()
            }
        }
    }

    override fun getItemCount(): Int = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FlightItemCheapPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener and tracker are copied at creation, so values assigned to the adapter later
        // reach only holders created afterwards.
        return PageViewHolder(binding).also {
            it.clickListener = clickListener
            it.exposureTracker = exposureTracker
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PageViewHolder) {
            val pageItems = pages[position]
            // An empty page returns without clearing, leaving the holder's previous cards and
            // pairs in place.
            if (pageItems.isNotEmpty()) {
                // A recycled holder still carries the previous page's cards. Clearing both
                // collections makes reportExposure look only at the cards added below and lets
                // them be reported again for this binding.
                holder.viewRecommendPairs.clear()
                holder.reportedKeys.clear()
                val cheapBinding = holder.binding
                //先清空之前的Item(此为移除旧view)
                cheapBinding.rootView.removeAllViews()

                pageItems.forEachIndexed { index, recommend ->
                    val itemView = LayoutInflater.from(cheapBinding.rootView.context)
                        .inflate(
                            R.layout.flight_cheap_item_layout,
                            cheapBinding.rootView,
                            false
                        )
                    cheapBinding.rootView.addView(itemView)

                    //起飞城市、目的城市
                    val tvStartCity = itemView.findViewById<TextView>(R.id.tv_start_city)
                    val tvEndCity = itemView.findViewById<TextView>(R.id.tv_end_city)
                    val tvPrice = itemView.findViewById<TextView>(R.id.tv_price)
                    //航班日期
                    val nowDate = itemView.findViewById<TextView>(R.id.tv_airline_date)
                    //便宜机票数字
                    val cheapIndex = itemView.findViewById<TextView>(R.id.tv_cheap_index)

                    //是为了适应大小屏幕
                    //根据当前屏幕宽度，设置各个文字展示大小
                    val ivPriceBgBottom = itemView.findViewById<ImageView>(R.id.iv_price_bg_bottom)
                    //已测量时直接设置，否则等待测量完成后再设置
                    if (ivPriceBgBottom.measuredWidth>0){
                        // Example: a 400 px image at density 2 turns 8dp into 16 px, so the price
                        // is capped at 400*0.56-16 = 208 px.
                        val maxWidth = (ivPriceBgBottom.measuredWidth*0.56f - (8 * itemView.context.resources.displayMetrics.density + 0.5f).toInt()).toInt()
                        tvPrice.maxWidth = maxWidth
                        tvStartCity.text = recommend.depCityName
                        tvEndCity.text = recommend.desCityName
                        // City texts are set before balancing because balanceTextWidths measures
                        // the current text. The width passed is the image width less 28dp, e.g.
                        // 400 - 56 = 344 px.
                        PageViewHolder.balanceTextWidths(ivPriceBgBottom.measuredWidth-(28 * itemView.context.resources.displayMetrics.density + 0.5f).toInt(), tvStartCity, tvEndCity)
                        tvPrice.text = recommend.price
                    }
                    else {
                        // The deferred task sets the price and city texts only when it runs, so
                        // those labels keep their inflated text until the image has been measured.
                        ivPriceBgBottom
                            .post(DeferredUiTask(tvPrice, ivPriceBgBottom, itemView, recommend, tvStartCity, tvEndCity, holder))
                    }
                    //航班日期
                    nowDate.text = recommend.nowDate

                    //配置UI
                    if (position==0){
                        when(index) {
                            0 -> {
                                //底部背景控制
                                cheapIndex.background = AppCompatResources.getDrawable(itemView.context,R.drawable.flight_entrance_bg_one)
                                //便宜机票的数字
                                cheapIndex.setTextColor(itemView.context.getColor(com.ixvelia.welmevel.design.R.color.design_white))
                            }
                            1 -> {
                                //底部背景控制
                                cheapIndex.background = AppCompatResources.getDrawable(itemView.context,R.drawable.flight_entrance_bg_two)
                                //便宜机票的数字
                                cheapIndex.setTextColor(itemView.context.getColor(com.ixvelia.welmevel.design.R.color.design_white))
                            }
                            2 -> {
                                //底部背景控制
                                cheapIndex.background = AppCompatResources.getDrawable(itemView.context,R.drawable.flight_entrance_bg_three)
                                //便宜机票的数字
                                cheapIndex.setTextColor(itemView.context.getColor(com.ixvelia.welmevel.design.R.color.design_white))
                            }
                            else -> {
                                cheapIndex.background = AppCompatResources.getDrawable(itemView.context,R.drawable.flight_entrance_bg_other)
                                //便宜机票的数字
                                cheapIndex.setTextColor(itemView.context.getColor(R.color.flight_color_606578))
                            }
                        }
                    }
                    else{
                        cheapIndex.background = AppCompatResources.getDrawable(itemView.context,R.drawable.flight_entrance_bg_other)
                        cheapIndex.setTextColor(itemView.context.getColor(R.color.flight_color_606578))                    }
                    // Numbers run across pages as if each earlier page held four cards, e.g. page
                    // 1, index 2 shows 7.
                    cheapIndex.text = (position * 4 + index + 1).toString()
                    // The card's tap is the shipped click group's kind 1 (it reads the holder's FlightEntranceHolder).
                    itemView.setOnClickListener(ClickHandler(1, holder, recommend))
                    // Pairs are stored in card order so reportExposure can match each card view
                    // with its data.
                    holder.viewRecommendPairs.add(Pair(itemView, recommend))
                }
                //主动扫描当前已可见的卡片并上报
                holder.reportExposure()
            }
        }
    }

    /**
     * Holds one page of cards; its collections are filled only in onBindViewHolder and read by
     * reportExposure.
     */
    class PageViewHolder(val binding: FlightItemCheapPageBinding) : RecyclerView.ViewHolder(binding.root) {
        var clickListener: FlightEntranceHolder? = null
        var exposureTracker: FlightEntranceEmpty? = null

        //曝光检测
        //记录整页的从左到右卡片组件
        val viewRecommendPairs: ArrayList<Pair<View, FlightRecommendEntity.FlightRecommend>> = arrayListOf()
        //记录已上报的卡片 key（item哈希值 + position），防止重复上报
        val reportedKeys = HashSet<String>()

        companion object {
            /**
             * 根据文本测量宽度动态分配两个 View 的宽度
             *
             * 分四种情况处理：
             * 1. 两段文字都不超过总宽度的一半 → 按 WRAP_CONTENT 包裹
             * 2. 左边超出一半、右边没超出 → 右边占其文字所需宽度，左边占剩余
             * 3. 右边超出一半、左边没超出 → 左边占其文字所需宽度，右边占剩余
             * 4. 两段都超出一半 → 各分一半（fallback）
             *
             * @param totalWidth 两个 View 可用的总宽度（px）
             * @param depCityView 第一段文字的 TextView
             * @param desCityView 第二段文字的 TextView
             */
            fun balanceTextWidths(totalWidth: Int, depCityView: TextView, desCityView: TextView) {
                // Integer half of the total; float text widths are compared against it, and
                // assigned widths are truncated to whole pixels.
                val half = totalWidth / 2
                val depTextWidth = depCityView.paint.measureText(depCityView.text.toString())
                val desTextWidth = desCityView.paint.measureText(desCityView.text.toString())

                when {
                    depTextWidth <= half && desTextWidth <= half -> {
                        //两段都不需要占满一半，按文字宽度包裹
                        depCityView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        desCityView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    // Example: totalWidth 344 gives half 172; a departure text of 200 px and a
                    // destination of 100 px yield widths of 244 and 100, so the longer name takes
                    // all the space the shorter one leaves.
                    depTextWidth > half && desTextWidth <= half -> {
                        //左边超出，左边占剩余宽度，右边占自己所需宽度
                        depCityView.layoutParams.width = totalWidth - desTextWidth.toInt()
                        desCityView.layoutParams.width = desTextWidth.toInt()
                    }
                    depTextWidth <= half && desTextWidth > half -> {
                        //右边超出，右边占剩余宽度，左边占自己所需宽度
                        depCityView.layoutParams.width = depTextWidth.toInt()
                        desCityView.layoutParams.width = totalWidth - depTextWidth.toInt()
                    }
                    else -> {
                        //两段都超出一半，各分一半
                        depCityView.layoutParams.width = half
                        desCityView.layoutParams.width = half
                    }
                }
                // Needed because changing layoutParams.width in place does not by itself start a
                // new layout pass.
                depCityView.requestLayout()
                desCityView.requestLayout()
            }
        }

        /**
         * 上报曝光：遍历当前页每张卡片，若可见比例(90%)以上且未上报过，则触发埋点
         */
        fun reportExposure() {
            viewRecommendPairs.forEach { (view, item) ->
                val rect = Rect()
                // getGlobalVisibleRect returns false when the card is entirely off screen.
                // Otherwise its visible part must cover 90% of both width and height, e.g. a 300
                // px wide card needs at least 270 px showing.
                val isVisible = view.getGlobalVisibleRect(rect) &&
                        rect.width() >= view.width * 0.9 &&
                        rect.height() >= view.height * 0.9
                // The key joins the data's hash with the page's adapter position, so the same
                // recommendation on another page is tracked separately; keys reset only when the
                // page is bound again.
                val key = "${item.hashCode()}_$absoluteAdapterPosition"
                if (isVisible && !reportedKeys.contains(key)) {
                    if (exposureTracker != null) {
                        //记录当前的卡片位置和航班信息
                        val currentPosition = absoluteAdapterPosition
                        val currentViewRecommend = viewRecommendPairs.find { it.first == view }
                        val recommendJson = JSONObject()
                        recommendJson.put("flights", "${item.depCityName}-${item.desCityName}")
                        recommendJson.put("price", item.price)
                        // The event carries the route as depCityName-desCityName together with the
                        // price.
                        DataReporter.nativeSend(
                            12737,
                            "APP-Flighthomepage",
                            "show",
                            "recommendedflight",
                            recommendJson.toString()
                        )
                    }
                    // The key is stored whether or not a tracker is set, so a card seen while
                    // exposureTracker is null is not reported later in the same binding.
                    reportedKeys.add(key)
                }
            }
        }
    }
}
