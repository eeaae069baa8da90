/*
 * Bottom sheet showing one business coupon. The init block inflates the layout, fills the info,
 * code, validity and rule texts from couponEntity, and wires the copy and done buttons. All of
 * this runs once, at construction, so the entity must already hold its final values.
 */
package com.ixvelia.welmevel.discount.dialog

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.welmevel.discount.R
import com.ixvelia.welmevel.discount.databinding.DialogLayoutBusinessCouponDetailsBinding
import com.ixvelia.welmevel.discount.entity.BusinessCouponInfo
import app.events2.ViewUtils2
import resource.ResourceUtils

@SuppressLint("UseCompatLoadingForDrawables")
class BusinessCouponDetailDialog(
    context: Context,
    val couponEntity: BusinessCouponInfo.CouponEntity
) : BottomSheetDialog(context, R.style.BottomSheetDialog) {
	companion object {
		const val DEFAULT_CODE = 0
	}

	val binding by lazy { DialogLayoutBusinessCouponDetailsBinding.inflate(layoutInflater) }

	init {
		setContentView(binding.root)
		binding.tvInfo.text = couponEntity.couponInfo
		// The labelled code text is built before the empty check below. A null code would read as
		// "label : null", but that check then hides the label, its divider line and the copy
		// button.
		var content = StringBuffer().append(ResourceUtils.getString(R.string.app_70001_app_70005_business_coupon_promo_code))
			.append(" : ").append(couponEntity.promotionCode).toString()
		binding.tvCode.text = content
		if (couponEntity.promotionCode.isNullOrEmpty()) {
			binding.tvCode.visibility = View.GONE
			binding.codeLine.visibility = View.GONE
			binding.tvCopy.visibility = View.GONE
		}
		content = StringBuffer().append(ResourceUtils.getString(R.string.app_70001_app_70006_business_coupon_validity_period))
			.append(" : ").append(couponEntity.couponValidTime).toString()
		binding.tvValidityPeriod.text = content
		binding.tvRulesDetail.text = couponEntity.couponUseRule
		binding.tvCopy.setOnClickListener {
			val cmd = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
			// Copies only the raw promotion code, not the labelled text, using the package name as
			// the clip label.
			cmd.setPrimaryClip(ClipData.newPlainText(context.packageName, couponEntity.promotionCode))
		}
		// Posted, so it runs after the constructor returns rather than during it.
		binding.container.post(BusinessCouponSheetResizer(context, this))
		ViewUtils2.doubleTapFilter(binding.btnDone, 0.05f)
		binding.btnDone.setOnClickListener { dismiss() }
	}
}
