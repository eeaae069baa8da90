/*
 * One callback class whose index decides both the dialog type and the action. Indices 0 to 4 cast
 * the dialog to CouponBottomDialog, and any other index casts it to DiscountCouponDialog, so a
 * mismatched pair throws at the cast. Index 0 loads the offer list. Indices 1 to 4 show the
 * message through r_2.X or r_2.o and then reload with getOperationList(null). The last branch
 * finishes a DiscountCouponDialog.
 */
package com.ixvelia.welmevel.discount.dialog

import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity
import kotlin.reflect.full.a_2
import kotlin.text.r_2

class DialogCallback(private val dialog: AppCompatDialog, private val index: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // The cast allows null, so a null result is silently ignored, while a value of
                // another type throws.
                val bean = p1 as ExclusiveOfferListEntity.BodyEntity?
                if (bean != null) {
                    (dialog as CouponBottomDialog).offer = bean
                    dialog.adapter.submitList(bean.itemList)
                    dialog.updateButtonState()
                    dialog.detailBody = null
                }
            }
            1 -> {
                val message = p1 as String?
                if (!message.isNullOrEmpty()) {
                    r_2.X(message)
                }
                val dialogImpl = dialog as CouponBottomDialog
                // Stopping the loading animation and swapping the text back makes the button
                // usable again. Indices 3 and 4 skip this step and only reload.
                dialogImpl.binding.ivBtnLoading.stop()
                dialogImpl.binding.tvBtn.visibility = View.VISIBLE
                dialogImpl.binding.ivBtnLoading.visibility = View.GONE
                dialogImpl.getOperationList(null)
            }
            2 -> {
                val message = p1 as String?
                if (!message.isNullOrEmpty()) {
                    r_2.o(message)
                }
                val dialogImpl = dialog as CouponBottomDialog
                dialogImpl.binding.ivBtnLoading.stop()
                dialogImpl.binding.tvBtn.visibility = View.VISIBLE
                dialogImpl.binding.ivBtnLoading.visibility = View.GONE
                dialogImpl.getOperationList(null)
            }
            3 -> {
                val message = p1 as String?
                if (!message.isNullOrEmpty()) {
                    r_2.X(message)
                }
                (dialog as CouponBottomDialog).getOperationList(null)
            }
            4 -> {
                val message = p1 as String?
                if (!message.isNullOrEmpty()) {
                    r_2.o(message)
                }
                (dialog as CouponBottomDialog).getOperationList(null)
            }
            else -> {
                // This cast is non-null, so this branch requires a String; null throws here.
                val result = p1 as String
                val d = dialog as DiscountCouponDialog
                if (result.isNotEmpty()) {
                    d.discountViewModel.resultMessage.value = ""
                }
                val jumpUrl = d.couponPopupInfo.jumpUrl
                val activity = d.activity
                if (jumpUrl != null) {
                    a_2.U(jumpUrl).afterActivity(activity)
                }
                // Dismissal is skipped when the dialog is already hidden or its activity is
                // finishing or destroyed.
                if (d.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
                    d.dismiss()
                }
            }
        }
    }
}
