/*
 * Handles the string result of a coupon request for a CommonCouponDialog. A non-empty result
 * clears the view model's resultMessage. With one coupon, the handler opens couponId and dismisses
 * the dialog. With two coupons, it either advances the dialog to its second image or, when
 * extraInfo is missing, closes it like the single case. Any other count does nothing.
 */
package com.ixvelia.welmevel.discount.dialog

import kotlin.reflect.full.a_2

class CouponResultHandler(
    private val dialog: CommonCouponDialog,
    private val type: Int,
    private val requestCode: Int
) : (String) -> Unit {
    override fun invoke(p1: String) {
        val count = dialog.couponCount
        val couponId = dialog.couponId
        val activity = dialog.activity
        if (count == 1) {
            if (p1.isNotEmpty()) {
                dialog.viewModel.resultMessage.value = ""
            }

            if (couponId != null) {
                a_2.U(couponId).afterActivity(activity)
            }
            dialog.dismiss()
        } else if (count == 2) {
            if (p1.isNotEmpty()) {
                dialog.viewModel.resultMessage.value = ""
            }
            val extraInfo = dialog.extraInfo
            if (!extraInfo.isNullOrEmpty()) {
                // Setting this before setImageUrl means the next ClickEvent press no longer
                // requests a coupon and instead opens couponId.
                dialog.couponReceived = true
                dialog.setImageUrl(type, requestCode, extraInfo)
            } else {
                if (couponId != null) {
                    a_2.U(couponId).afterActivity(activity)
                }
                dialog.dismiss()
            }
        }
    }
}
