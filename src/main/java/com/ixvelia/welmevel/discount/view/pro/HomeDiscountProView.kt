/*
 * Shows a home-page discount block as a horizontal list, hidden until something makes it visible.
 * bind observes the controller's couponPosition through ObserverFunctionAdapter wrapping an
 * EntranceActionHandler that is given this view and the controller. Taps on the more link or on
 * any list item go through clickAction.
 */
package com.ixvelia.welmevel.discount.view.pro

import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.home.block.EntranceActionHandler
import app.ui2.ObserverFunctionAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import lego.BlockView
import lego.LegoController
import com.ixvelia.welmevel.discount.adapter.DiscountHomeAdapter
import com.ixvelia.welmevel.discount.controller.HomeDiscountController
import com.ixvelia.welmevel.discount.databinding.LayoutDiscountHomeBinding
import com.ixvelia.welmevel.discount.dialog.CouponBottomDialog
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.legocode.LifecycleView

class HomeDiscountProView(context: Context, attributeSet: AttributeSet?) :
    LifecycleView<HomeDiscountController>(context, attributeSet), BlockView {

    var controller: HomeDiscountController? = null

    val binding = LayoutDiscountHomeBinding.inflate(LayoutInflater.from(context), this, true)

    var couponList = CouponListEntity()

    val adapter = DiscountHomeAdapter()

    var pageName = "homePage"

    init {
        layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Nothing in this file sets it back to VISIBLE.
        visibility = GONE
        binding.tvMore.setOnClickListener { clickAction(context) }
        binding.rvDiscount.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvDiscount.adapter = adapter
        // Every item opens the same dialog as the more link, whatever position was tapped.
        adapter.setOnItemClickListener { _, _, _ ->
            clickAction(context)
        }
    }

    override fun bind(controller: LegoController) {
        val discountController = controller as HomeDiscountController
        // Observing with this view as owner ties the subscription to the view's lifecycle.
        // EntranceActionHandler's coupon kind fills the block from each coupon list
        discountController.couponPosition.observe(this, ObserverFunctionAdapter(0, EntranceActionHandler(9, this, discountController)))
    }

    override fun getCanScrollChange(): Boolean {
        return false
    }

    override fun getMarginBottom(): Int {
        return 0
    }

    override fun onScrollChange(scrollX: Int, scrollY: Int) {

    }

    /**
     * The dialog gets a fresh, empty BodyEntity, not any coupon data held by this view; a context
     * that is not an AppCompatActivity shows nothing.
     */
    private fun clickAction(context: Context){
        if (context is AppCompatActivity) {
            CouponBottomDialog(context, ExclusiveOfferListEntity.BodyEntity(), null).show()
        }
    }

    companion object {
        const val placeholderCode = 0
    }
}
