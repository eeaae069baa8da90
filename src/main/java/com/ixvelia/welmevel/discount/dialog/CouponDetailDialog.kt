/*
 * Shows one exclusive-offer coupon's details in a bottom sheet and lets the user act on it. The
 * constructor fills the sheet from item, hiding the code row and the hint when their texts are
 * null or empty, and wires the bottom button and the copy row to click listeners that receive this
 * dialog and the context. updateButtonStyle derives the button's background and text colour from
 * item.status and item.actualStatus. It runs once at construction and again each time the sheet is
 * shown, so a changed item shows up when the sheet is shown again. claim posts a JSON body and, on
 * success, asks the adapter chain to reload the list for item.
 */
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
import com.ixvelia.network.utils.scopeNet
import kotlin.text.r_2

class CouponDetailDialog(context: Context,
                         val bodyEntity: ExclusiveOfferListEntity.BodyEntity?,
                         @JvmField var item: ExclusiveOfferListEntity.ItemInfo,
                         @JvmField val adapter: CouponDialogAdapterHolder? ) :
    BottomSheetDialog(context, R.style.BottomSheetDialog) {

    /**
     * Built on first access, and the init block's setContentView is that first access, so every
     * later read of binding uses the same instance.
     */
    val binding : LayoutDiscountDetailDialogBinding by lazy { ViewBindingFactory(this, 4).invoke() as LayoutDiscountDetailDialogBinding }

    init {
        setContentView(binding.root)

        binding.tvTitle.text = item.title
        // The code row appears only when a promotion code exists, but its label comes from
        // promoDetailTitle, not from the code itself.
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

        // actualStatus 0 claims the coupon, 1 uses it; the copy row copies the promotion code.
        binding.btnBottom.setOnClickListener(CouponDetailClickListener(this, context))
        bodyEntity?.copyText?.apply { binding.tvCopy.text = this }
        // The label falls back from item.buttonText to bodyEntity.confirmText, then to an empty
        // string when both are null. With no bodyEntity, the copy row keeps its layout text.
        binding.btnBottom.text = item.buttonText ?: (bodyEntity?.confirmText ?: "")
        binding.tvCopy.setOnClickListener(CouponDetailClickListener(context, this))

        setOnShowListener {
            updateButtonStyle()
            // The sheet is expanded on show so the whole detail is visible without a drag. Its
            // frame is looked up by the Material library's id, and the non-null assertion throws
            // if that view is absent.
            val behavior = BottomSheetBehavior.from(findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.addBottomSheetCallback(object : BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Dragging the sheet fully down hides it, and dismissing here removes the
                    // dialog instead of leaving an invisible window behind.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        updateButtonStyle()
    }

    fun updateButtonStyle(){
        // Status 1 gets the bordered background and any other value gets the filled one; for
        // example, status 0 maps to bg_btn_rc_full.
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
                        // The text colour pairs with the background: purple on the bordered status
                        // 1 button, white on the filled one.
                        1 -> com.ixvelia.welmevel.design.R.color.design_purple
                        else -> com.ixvelia.welmevel.design.R.color.design_white
                    }
                )
            )
            else ->{
                // With actualStatus 2 and status 1, for example, the bordered background set above
                // is replaced by the disable drawable and colour. The click listener stays
                // attached.
                binding.btnBottom.background = ContextCompat.getDrawable(context, R.drawable.bg_btn_rc_disable)
                binding.btnBottom.setTextColor(ContextCompat.getColor(context, com.ixvelia.welmevel.design.R.color.design_disable))}
        }
    }

    /**
     * Claims with the body the detail click builds (configId, couponList). Only status 200 shows a non-empty message and refreshes
     * the list; a null link in the adapter chain skips the refresh.
     */
    fun claim(jsonObject: JSONObject){
        // The request runs in scopeNet's coroutine, and await suspends until the response is
        // parsed into a DiscountResponseEntity of Boolean.
        scopeNet {
            val response = Post<DiscountResponseEntity<Boolean>>(
                "sea_shell/sea_octopus_api/home/exclusiveOffer/claim"
            ) { json(jsonObject) }.await()

            with(response){
                if(status == 200){
                    message?.apply {
                        if(isNotEmpty()) r_2.X(message)
                    }
                    adapter?.couponAdapter?.dialogHelper?.dialog?.getOperationList(item)
                }
            }
        }
    }

    companion object{
        const val INITIAL_VALUE = 0
    }
}
