package com.ixvelia.welmevel.discount.dialog

import app.dialog.action.SwitchRunnable
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Shown-listener for the four coupon and discount sheets. The action value picks the dialog
 * subclass that `dialog` is cast to, so a mismatched action and dialog throws ClassCastException.
 */
class BottomSheetShowListener(
    val dialog: BottomSheetDialog,
    val context: Context,
    val action: Int
) : DialogInterface.OnShowListener {
    override fun onShow(dialog1: DialogInterface?) {
        val bottomSheet =
            (dialog1 as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        // The shown dialog must be a BottomSheetDialog that has a design_bottom_sheet view; if
        // that view is missing, the !! throws.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)

        // The runnable is posted on contentLayout so it runs on a later main-thread turn, not
        // inside onShow. Any action other than 0, 1 or 2 is treated as DiscountDetailDialog.
        when (action) {
            0 -> {
                (dialog as CouponBottomDialog).binding.contentLayout.post(
                    SwitchRunnable(
                        dialog,
                        16,
                        context as AppCompatActivity,
                        behavior
                    )
                )
            }

            1 -> {
                (dialog as CouponDetailDialog).binding.contentLayout.post(
                    SwitchRunnable(
                        dialog,
                        17,
                        context,
                        behavior
                    )
                )
            }

            2 -> {
                (dialog as DiscountBottomDialog).binding.contentLayout.post(
                    SwitchRunnable(
                        dialog,
                        18,
                        context as AppCompatActivity,
                        behavior
                    )
                )
            }

            else -> {
                (dialog as DiscountDetailDialog).binding.contentLayout.post(
                    SwitchRunnable(
                        dialog,
                        19,
                        context,
                        behavior
                    )
                )
            }
        }
    }
}
