/*
 * Sizes the order-details bottom sheet from its content's current height. Content taller than 85%
 * of the screen is clamped to that limit, and the sheet is expanded with its peek height set to
 * the resulting height.
 */
package com.ixvelia.welmevel.pay.dialog

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixvelia.welmevel.pay.activity.PaymentActivity

class SheetPeekRunnable(
    val dialog: OrderDetailsDialog,
    val activity: PaymentActivity,
    val behavior: BottomSheetBehavior<*>
) : Runnable {

    override fun run() {
        val height = dialog.binding.contentLayout.height
        // For example, a 2000px screen gives a limit of 1700px, so 1900px of content is clamped to
        // 1700px and peeks at 1700px.
        val maxHeight = (activity.resources.displayMetrics.heightPixels * .85).toInt()
        if (height > maxHeight) {
            dialog.binding.contentLayout.layoutParams = dialog.binding.contentLayout.layoutParams.apply {
                this.height = maxHeight
            }
        }
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = if (height > maxHeight) maxHeight else height
    }

}
