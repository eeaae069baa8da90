/*
 * A bottom sheet showing one coupon item's details, filled entirely from itemInfo in init. Clicks
 * on the bottom button and the copy text go to DetailClickListener and DetailClickListener2, and
 * showing the sheet triggers BottomSheetShowListener with index 3. updateButtonStyle maps the
 * item's status values to the button's look. sendCoupon posts a JSON body and, on status 200,
 * shows the server message and asks the owning list dialog to refresh for this item.
 */
package com.ixvelia.welmevel.discount.dialog

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.welmevel.design.R.color.design_disable
import com.ixvelia.welmevel.design.R.color.design_purple
import com.ixvelia.welmevel.design.R.color.design_white
import com.ixvelia.welmevel.discount.R
import com.ixvelia.welmevel.discount.adapter.DiscountDialogAdapterHolder
import com.ixvelia.welmevel.discount.databinding.LayoutDiscountDetailDialogBinding
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.discount.entity.DiscountResponseEntity
import com.ixvelia.network.Post
import kotlin.text.r_2
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

class DiscountDetailDialog(
    context: Context,
    val coupon: CouponListEntity?,
    @JvmField var itemInfo: CouponListEntity.ItemInfo,
    @JvmField val adapter: DiscountDialogAdapterHolder?
) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    /**
     * It is inflated on first access, which is the setContentView call in init.
     */
    val binding: LayoutDiscountDetailDialogBinding by lazy {
        LayoutDiscountDetailDialogBinding.inflate(layoutInflater)
    }

    init {
        setContentView(binding.root)

        binding.tvTitle.text = itemInfo.title

        // The row is shown only when promotionCode has text, but it displays promoDetailTitle; a
        // null title becomes the literal text "null" through the string template.
        if (itemInfo.promotionCode.isNullOrEmpty()) {
            binding.llCode.visibility = View.GONE
        } else {
            binding.llCode.visibility = View.VISIBLE
            binding.tvInfo.text = "${itemInfo.promoDetailTitle}"
        }

        if (itemInfo.validDetailText.isNullOrEmpty()) {
            binding.tvHint.visibility = View.GONE
        } else {
            binding.tvHint.visibility = View.VISIBLE
            binding.tvHint.text = itemInfo.validDetailText
        }

        binding.tvRulesTitle.text = itemInfo.rulesTitle
        binding.tvRulesDetail.text = itemInfo.couponUseRule
        binding.btnBottom.setOnClickListener(DetailClickListener(this, context))

        // The text is replaced only when copyText is non-null; otherwise the layout's own text
        // stays.
        coupon?.copyText?.let {
            binding.tvCopy.text = it
        }

        // The text comes first from buttonText, then from coupon's confirmText, then falls back to
        // an empty string when both are null.
        binding.btnBottom.text = itemInfo.buttonText ?: coupon?.confirmText.orEmpty()
        binding.tvCopy.setOnClickListener(DetailClickListener2(context, this))

        setOnShowListener(BottomSheetShowListener(this, context, 3))

        // Because itemInfo is a var, this must be called again after it changes, or the button
        // keeps its old style.
        updateButtonStyle()
    }

    fun updateButtonStyle() {
        // For example, status 1 with actualStatus 0 gives a bordered background with purple text,
        // and status 2 with actualStatus 1 gives a filled background with white text.
        if (itemInfo.status == 1) {
            binding.btnBottom.background = ContextCompat.getDrawable(context, R.drawable.bg_btn_rc_boder)
        } else {
            binding.btnBottom.background = ContextCompat.getDrawable(context, R.drawable.bg_btn_rc_full)
        }
        if (itemInfo.actualStatus == 0 || itemInfo.actualStatus == 1) {
            binding.btnBottom.setTextColor(
                ContextCompat.getColor(
                    context, if (itemInfo.status == 1) design_purple else design_white
                )
            )
        } else {
            // For any actualStatus other than 0 or 1, this overrides the background set above,
            // whatever the status is.
            binding.btnBottom.background = ContextCompat.getDrawable(context, R.drawable.bg_btn_rc_disable)
            binding.btnBottom.setTextColor(ContextCompat.getColor(context, design_disable))
        }
    }

    suspend fun sendCoupon(jsonObject: JSONObject) {
        // coroutineScope suspends the caller until the awaited post and the follow-up work finish.
        coroutineScope {
            val result = Post<DiscountResponseEntity<Boolean>>(
                "sea_shell/leafy-seadragon/adsPosition/submitPosition"
            ) {
                json(jsonObject)
            }.await()
            // Any status other than 200 is dropped without a message or a refresh.
            if (result.status == 200) {
                if (!result.message.isNullOrEmpty()) {
                    result.message?.let { r_2.X(it) }
                }

                // Tell the owning list dialog that this coupon has been received
                if (adapter != null) {
                    val listener = adapter.discountAdapter.popupDialog
                    if (listener != null) {
                        // Unlike DialogCallback, this passes the item itself, so the list can
                        // update for this coupon.
                        listener.dialog.getOperationList(itemInfo)
                    }
                }
            }
        }
    }
}
