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
import app.click.DispatchClickListener
import app.events.CallbackDispatcher
import app.home.block.HomeActionHandler
import lego.BlockView
import app.listeners.LambdaObserver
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
        // Hidden until bindEntity receives an entity with showModule true and at least one trip
        // card.
        visibility = View.GONE
        binding.apply {
            moreTrip.let { v ->
                v.paintFlags = v.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false).run {
                recyclerView.apply {
                    // this@run is the LinearLayoutManager; inside apply, a bare `this` would be
                    // the RecyclerView.
                    layoutManager = this@run
                    adapter = tripAdapter
                }
            }
        }
        tripAdapter.setOnItemClickListener(HomeActionHandler(this, 3))
    }

    private fun setData(data: HomeTripOrderEntity) {
        val b = binding
        b.title.text = data.moduleTitle.orEmpty()
        b.moreTrip.text = data.allTripButtonText.orEmpty()
        tripAdapter.submitList(data.tripCardList)
        // The listener is rebuilt on every setData so it carries the latest entity.
        b.moreTrip.setOnClickListener(
            DispatchClickListener(6, data, this)
        )
    }

    override val canScrollChange: Boolean
        get() = false

    override val marginBottom: Int
        get() = 0

    override fun onScrollChange(scrollY: Int, oldScrollY: Int) {
    }

    override fun bind(controller: LegoController) {
        controller as HomeTripOrderController
        controller.orderData.observe(this, LambdaObserver(9, CallbackDispatcher(this, 10)))
    }

    companion object {
        const val zeroIndex = 0

        fun bindEntity(
            v: HomeBlockTripOrderProView, entity: HomeTripOrderEntity?
        ) {
            // A showModule of null counts as hidden, the same as false.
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
