/*
 * Sizes the four coupon and discount bottom sheets when they appear. The show listener finds the
 * Material sheet view in the shown dialog and takes its BottomSheetBehavior. It then posts a
 * SheetFit onto the content container picked by action, so the fit runs once the container has
 * been laid out. Action must match the dialog's class: 0 coupon list, 1 coupon detail, 2 discount
 * list, anything else discount detail.
 */
package com.ixvelia.welmevel.discount.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(
    val dialog: BottomSheetDialog,
    val context: Context,
    val action: Int
) : DialogInterface.OnShowListener {
    override fun onShow(dialog1: DialogInterface?) {
        val bottomSheet =
            (dialog1 as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        // The !! makes a missing design_bottom_sheet view throw a NullPointerException instead of
        // skipping the sizing.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)

        when (action) {
            0 -> {
                (dialog as CouponBottomDialog).binding.container.let { it.post(SheetFit(context, it, behavior)) }
            }

            1 -> {
                (dialog as CouponDetailDialog).binding.container.let { it.post(SheetFit(context, it, behavior)) }
            }

            2 -> {
                (dialog as DiscountBottomDialog).binding.container.let { it.post(SheetFit(context, it, behavior)) }
            }

            else -> {
                (dialog as DiscountDetailDialog).binding.container.let { it.post(SheetFit(context, it, behavior)) }
            }
        }
    }
}

/**
 * Runs once the sheet's content is laid out: caps it at 85% of the screen height, opens the sheet
 * expanded and peeks at the smaller of the content and that cap (the same for all four sheets).
 */
class SheetFit(val context: Context, val content: View, val behavior: BottomSheetBehavior<*>) : Runnable {
    override fun run() {
        val viewHeight = content.height
        // Example: on a 2000 px tall display the cap is 1700 px, so a 1900 px container is shrunk
        // to 1700 and peeks at 1700, while an 800 px container keeps its height and peeks at 800.
        val displayHeight = (context.resources.displayMetrics.heightPixels * 0.85).toInt()
        if (viewHeight > displayHeight) {
            val lp = content.layoutParams
            lp.height = displayHeight
            content.layoutParams = lp
        }
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = if (viewHeight > displayHeight) displayHeight else viewHeight
    }
}
