/*
 * Presents a full-screen, non-cancelable popup that lists the coupons of a CouponPopupInfo.
 * onCreate fills the list adapter and reports the popup view with each item's batch number and
 * status. It then lays out the header in one of two styles chosen by popupType. The close and
 * bottom buttons get click listeners that hold this dialog and a code of 0 or 1. A
 * DiscountViewModel shared through the host activity carries a claim result back: a non-empty
 * resultMessage clears itself, opens the popup's jumpUrl if there is one and dismisses the dialog.
 */
package com.ixvelia.welmevel.discount.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.HomePageReporter
import app.billing.ImageLoader
import app.state.ImageOptions
import com.ixvelia.welmevel.discount.R
import com.ixvelia.welmevel.discount.adapter.DiscountCouponAdapter
import com.ixvelia.welmevel.discount.databinding.LayoutDiscountCouponDialogBinding
import com.ixvelia.welmevel.discount.entity.CouponPopupInfo
import com.ixvelia.welmevel.widget.dialog.BaseFullScreenDialog
import org.json.JSONArray
import unnamed.DiscountViewModel

class DiscountCouponDialog(
    val activity: Activity,
    val pageType : String,
    val couponPopupInfo: CouponPopupInfo,
    val popupListener: View.OnClickListener?
) : BaseFullScreenDialog(activity) {

    /**
     * This is set in onCreate, so reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var discountViewModel: DiscountViewModel
    private val binding  = LayoutDiscountCouponDialogBinding.inflate(layoutInflater, null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The ViewModel is scoped to the activity, so other users in that activity share this
        // instance and its resultMessage. The cast throws if the activity is not an
        // AppCompatActivity.
        discountViewModel = ViewModelProvider(activity as AppCompatActivity)[DiscountViewModel::class.java]

        couponPopupInfo.title?.apply { binding.tvTitle.text = this }

        val adapter = DiscountCouponAdapter()
        with(binding){
            rvList.apply {
                layoutManager = LinearLayoutManager(activity)
                setAdapter(adapter)
            }
        }

        adapter.submitList(couponPopupInfo.itemList)

        //上报
        val batchIds = JSONArray()
        // Both arrays are filled in one pass, so index i of batchIds and of couponStatus describes
        // the same coupon.
        val couponStatus = JSONArray()
        couponPopupInfo.itemList.forEach {
            batchIds.put(it.batchNo)
            couponStatus.put(it.status)
        }
        HomePageReporter.reportPopUpView(pageType, couponPopupInfo.popupName,"PromoCodePOP", batchIds, couponStatus)

        with(binding){
            when(couponPopupInfo.popupType){
                //key信息提示
                4 -> {
                    (tvTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // This converts 40 dp to px, rounding by adding 0.5 before truncating;
                        // density 3 gives 120.5, which becomes 120 px. The card is then pulled up
                        // by the same amount.
                        topMargin = (40 * context.resources.displayMetrics.density + 0.5f).toInt()
                    }
                    (viewCard.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = -(40 * context.resources.displayMetrics.density + 0.5f).toInt()
                    }
                    iconTop.visibility = View.VISIBLE
                    imgBg.background = ContextCompat.getDrawable(context, R.drawable.bg_discount_remind)

                    ImageLoader.load(iconTop, couponPopupInfo.badgeImg, ImageOptions.BADGE)
                }
                //优惠券提示
                else -> {
                    (tvTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = (16 * context.resources.displayMetrics.density + 0.5f).toInt()
                    }
                    (viewCard.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // At 0 dp this evaluates to 0 px, since 0.5 truncates to 0, which resets
                        // the negative margin the badge layout uses.
                        topMargin = (0 * context.resources.displayMetrics.density + 0.5f).toInt()
                    }
                    iconTop.visibility = View.GONE
                    imgBg.background = ContextCompat.getDrawable(context, R.drawable.bg_discount_coupon)
                }
            }

            btnBottom.text = couponPopupInfo.buttonText

            imgClose.setOnClickListener(CouponDialogClickListener(this@DiscountCouponDialog, 0))

            btnBottom.setOnClickListener(CouponDialogClickListener(this@DiscountCouponDialog, 1))
        }

        // The observer is bound to the dialog's lifecycle. A claim's message (as DialogCallback's
        // coupon-popup branch handles it): the handled message is cleared, the popup's link is
        // opened and the popup closes while its activity is alive.
        discountViewModel.resultMessage.observe(this) { result ->
            if (result.isNullOrEmpty()) return@observe
            // LiveData replays its latest value to new observers. The empty string makes a
            // re-attached observer return early instead of repeating the jump.
            discountViewModel.resultMessage.value = ""
            val jumpUrl = couponPopupInfo.jumpUrl
            if (jumpUrl != null) {
                kotlin.reflect.full.a_2.U(jumpUrl).afterActivity(activity)
            }
            // These checks keep dismiss from running on a hidden dialog or on a finishing or
            // destroyed activity, whose window is no longer usable.
            if (isShowing && !activity.isFinishing && !activity.isDestroyed) {
                dismiss()
            }
        }
        // Back presses and outside taps do not close the popup, so it stays until code dismisses
        // it.
        setCancelable(false)
    }
}
