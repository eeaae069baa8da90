package com.ixvelia.welmevel.discount.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.welmevel.discount.R
import com.ixvelia.welmevel.discount.adapter.CouponDialogAdapterHolder
import com.ixvelia.welmevel.discount.databinding.LayoutDiscountDetailDialogBinding
import com.ixvelia.welmevel.discount.entity.DiscountResponseEntity
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity
import com.ixvelia.network.Post
import org.json.JSONObject

/**
 * Bottom sheet for one coupon. The footer button acts on item.actualStatus and is styled by
 * item.status and actualStatus.
 */
class CouponDetailDialog(context: Context,
                         val bodyEntity: ExclusiveOfferListEntity.BodyEntity?,
                         var item: ExclusiveOfferListEntity.ItemInfo,
                         val adapter: CouponDialogAdapterHolder? ) :
    BottomSheetDialog(context, R.style.BottomSheetDialog) {

    private val binding : LayoutDiscountDetailDialogBinding by viewBinding()

    init {
        setContentView(binding.root)

        binding.tvTitle.text = item.title
        // The copy row shows only when there is a promotion code, so the copy tap below normally
        // has a code to copy.
        if(item.promotionCode.isNullOrEmpty()){
            binding.llCode.visibility = View.GONE
        }else{
            binding.llCode.visibility = View.VISIBLE
            binding.tvInfo.text = item.promoDetailTitle.toString()
        }

        if(item.validDetailText.isNullOrEmpty()){
            binding.tvHint.visibility = View.GONE
        }else{
            binding.tvHint.visibility = View.VISIBLE
            binding.tvHint.text = item.validDetailText
        }

        binding.tvRulesTitle.text = item.rulesTitle
        binding.tvRulesDetail.text = item.couponUseRule

        with(binding.btnBottom){
            setOnClickListener {
                // actualStatus 0 claims the coupon, 1 navigates and closes, and any other value
                // makes the tap do nothing.
                when(item.actualStatus){
                    0 -> sendCoupon()  //领取
                    1 -> {
                        // Any actionDest other than 0–2 falls back to the default page. Only
                        // destination 0 also receives item.jumpPage as its position.
                        val route =  when(item.actionDest){ //前往
                            0 -> RouteContract.SEARCH_PAGE
                            1 -> RouteContract.FLIGHT_TRIP_LIST_PAGE
                            2 -> RouteContract.HOTEL_ORDER_LIST_PAGE
                            else -> RoutePage.Inquire.NICE_TO_MEET_YOU_PAGE
                        }
                        routePage(route){
                            if(item.actionDest == 0){
                                putExtra(RoutePage.KEY_POSITION, item.jumpPage)
                            }
                        }
                        dismiss()
                    }
                    else ->{}
                }
            }
        }
        bodyEntity?.copyText?.apply { binding.tvCopy.text = this }
        // Button text comes from item.buttonText, then bodyEntity.confirmText, then empty.
        binding.btnBottom.text = item.buttonText ?: (bodyEntity?.confirmText ?: "")
        binding.tvCopy.setOnClickListener {
            context.getClipBoardServer().copyToClipboard(item.promotionCode?:"")
            context.toast(R.string.common_copy_success)
            // The dismiss is posted on the tapped view to run 100 ms after the copy and toast.
            it.postDelayed({ dismiss() }, 100)
        }

        // Each show restyles the button, opens the sheet fully expanded, and turns a swipe to
        // hidden into a real dismiss. The !! throws if the sheet container id is not in the
        // layout.
        setOnShowListener {
            updateButtonStyle()
            val behavior = BottomSheetBehavior.from(findViewById<FrameLayout>(com.ixvelia.welmevel.discount.R.id.design_bottom_sheet)!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.addBottomSheetCallback(object : BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        // Also styled here so the button is right before the first show.
        updateButtonStyle()
    }

    private fun updateButtonStyle(){
        // status 1 gives a border background with purple text, and other values give a filled
        // background with white text. The disabled look below replaces both.
        binding.btnBottom.background = when(item.status){
            1 -> ContextCompat.getDrawable(context, R.drawable.bg_btn_rc_boder)
            else -> ContextCompat.getDrawable(context, R.drawable.bg_btn_rc_full)
        }
        // only actual states 0 and 1 keep the button enabled
        when(item.actualStatus){
            0, 1 -> binding.btnBottom.setTextColor(
                ContextCompat.getColor(
                    context,
                    when(item.status){
                        1 -> com.ixvelia.welmevel.design.R.color.design_purple
                        else -> com.ixvelia.welmevel.design.R.color.design_white
                    }
                )
            )
            else ->{
                binding.btnBottom.background = ContextCompat.getDrawable(context, R.drawable.bg_btn_rc_disable)
                binding.btnBottom.setTextColor(ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_disable))}
        }
    }

    /**
     * Claims the coupon with claimType 0. Only status 200 shows a non-empty message and refreshes
     * the list; a null link in the adapter chain skips the refresh.
     */
    private fun sendCoupon(){
        val jsonObject = JSONObject()
        jsonObject.put("claimType", INITIAL_VALUE)
        jsonObject.put("couponNo", item.couponNo)
        launch {
            val response = Post<DiscountResponseEntity<Boolean>>(
                "sea_shell/sea_octopus_api/home/exclusiveOffer/claim"
            ) { json(jsonObject) }.await()

            with(response){
                if(status == 200){
                    message?.apply {
                        if(isNotEmpty()) message.toast()
                    }
                    adapter?.couponAdapter?.dialog?.getOperationList(item)
                }
            }
        }
    }

    companion object{
        const val INITIAL_VALUE = 0
    }
}
