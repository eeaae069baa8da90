/*
 * Caps a bottom-sheet dialog's content container at 85% of screen height, then expands the sheet
 * and sets its peek height to match. It reads the measured height, so it has to run after layout.
 */
package com.ixvelia.welmevel.discount.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BusinessCouponHeightAdjuster(
    private val context: Context,
    private val dialog: BusinessCouponDetailDialog
) : Runnable {
    override fun run() {
        // 获取内容区域布局完成后的实际高度
        val recyclerViewHeight = dialog.binding.container.height
        // 计算最大允许高度：屏幕高度的 85%
        val maxHeight = (context.resources.displayMetrics.heightPixels * 0.85).toInt()

        // 如果内容高度超过最大高度，则将其设为最大高度
        if (recyclerViewHeight > maxHeight) {
            // Assigning the params back requests a new layout, which editing them in place would
            // not.
            dialog.binding.container.layoutParams = dialog.binding.container.layoutParams.apply {
                height = maxHeight
            }
        }

        // 设置 BottomSheetBehavior 状态为展开
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Peek 高度取内容实际高度与最大高度中的较小者
        dialog.behavior.peekHeight = if (recyclerViewHeight > maxHeight) {
            maxHeight
        } else {
            recyclerViewHeight
        }
    }
}
