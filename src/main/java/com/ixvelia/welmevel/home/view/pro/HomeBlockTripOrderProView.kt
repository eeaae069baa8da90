/*
 * Trip-order home block: a horizontal list of trip cards with an underlined "all trips" link,
 * hidden until bindEntity receives usable data. bind observes the controller's orderData and
 * passes every value through bindEntity, which hides or shows the block and calls setData. A card
 * tap sends the card's detailUrl to a_2.U(...).routeFromContext and reports event 13255. The link
 * sends allTripButtonUrl the same way and reports 13256.
 */
package com.ixvelia.welmevel.home.view.pro

import lego.LegoController
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.datareporter.DataReporter
import kotlin.reflect.full.a_2
import org.json.JSONObject
import lego.BlockView
import com.ixvelia.welmevel.home.adapter.HomeTripOrderAdapter
import com.ixvelia.welmevel.home.controller.HomeTripOrderController
import com.ixvelia.welmevel.home.databinding.HomeBlockTripOrderBinding
import com.ixvelia.welmevel.home.entity.HomeTripOrderEntity
import com.ixvelia.welmevel.legocode.LifecycleView

/**
 * 行程预定
 */
class HomeBlockTripOrderProView constructor(
    context: Context, attrs: AttributeSet?
) : LifecycleView<HomeTripOrderController>(context, attrs), BlockView {

    private val binding =
        HomeBlockTripOrderBinding.inflate(LayoutInflater.from(context), this, true)
    private val tripAdapter = HomeTripOrderAdapter(context)

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Hidden until bindEntity passes all three of its checks.
        visibility = View.GONE
        binding.apply {
            moreTrip.let { v ->
                v.paintFlags = v.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false).run {
                recyclerView.apply {
                    layoutManager = this@run
                    adapter = tripAdapter
                }
            }
        }
        // A null item or an empty detailUrl does nothing. Otherwise the JSON carries projectTag,
        // orderSerialId and detailUrl, with missing values sent as empty strings.
        tripAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            val url = item?.detailUrl.orEmpty()
            if (url.isNotEmpty()) {
                a_2.U(item!!.detailUrl).routeFromContext(context)
                val json = JSONObject()
                json.put("projectTag", item.projectTag.orEmpty())
                json.put("orderSerialId", item.orderSerialId.orEmpty())
                json.put("detailUrl", item.detailUrl.orEmpty())
                DataReporter.nativeSend(13255, "APP-homepage", "show", "itineraryModule", json.toString())
            }
        }
    }

    /**
     * Every call replaces the link's click listener, so the listener always uses the URL from the
     * most recent entity.
     */
    private fun setData(data: HomeTripOrderEntity) {
        val b = binding
        b.title.text = data.moduleTitle.orEmpty()
        b.moreTrip.text = data.allTripButtonText.orEmpty()
        tripAdapter.submitList(data.tripCardList)
        b.moreTrip.setOnClickListener {
            val url = data.allTripButtonUrl
            // No URL means no route and no report.
            if (url != null && url.isNotEmpty()) {
                a_2.U(url).routeFromContext(context)
                val json = JSONObject()
                json.put("allTripButtonUrl", url)
                DataReporter.nativeSend(13256, "APP-homepage", "click", "itineraryDetail", json.toString())
            }
        }
    }

    override fun getCanScrollChange(): Boolean = false

    override fun getMarginBottom(): Int = 0

    override fun onScrollChange(scrollY: Int, oldScrollY: Int) {
    }

    override fun bind(controller: LegoController) {
        // Any other controller type throws ClassCastException.
        controller as HomeTripOrderController
        controller.orderData.observe(this) { bindEntity(this, it) }
    }

    companion object {
        const val zeroIndex = 0

        /**
         * showModule must be exactly true, so null hides the block. For example, showModule = true
         * with an empty tripCardList still hides it, and in that case setData does not run.
         */
        fun bindEntity(
            v: HomeBlockTripOrderProView, entity: HomeTripOrderEntity?
        ) {
            if (entity == null ||
                entity.showModule != true ||
                entity.tripCardList.isNullOrEmpty()
            ) {
                v.visibility = View.GONE
                return
            }
            v.visibility = View.VISIBLE
            v.setData(entity)
        }
    }
}
