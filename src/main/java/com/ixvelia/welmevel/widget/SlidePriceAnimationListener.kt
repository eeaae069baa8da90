/*
 * Commits the step index picked when a SlidePriceView thumb is released, once the snap animation
 * has finished. For the left thumb the index becomes minIndex. For the right thumb it becomes
 * maxIndex, turned from a boundary position into the last selected step, or -1 for unlimited. Drag
 * state is then cleared, the listener notified and the view redrawn.
 */
package com.ixvelia.welmevel.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.jvm.internal.Ref

// 滑动动画结束监听器
class SlidePriceAnimationListener(private val priceView: SlidePriceView,
                                  private val selectedIndex: Ref.IntRef) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (priceView.activeThumb == -1) {
            priceView.minIndex = selectedIndex.element
        } else if (priceView.activeThumb == 1) {
            // 重要：right 的索引在范围被选择为被选区間之後的位置（可能等于 stepCount）
            // 被选择的 item 的最后一个元素（包含）的索引为 selectedIndex.element - 1
            val endIndex = if (selectedIndex.element < priceView.stepCount) {
                // 约束到至少等于 minIndex，避免 maxIndex < minIndex 的非法状态
                val rawMaxIndex = selectedIndex.element - 1
                // Example with four steps and minIndex 1: boundary 3 gives maxIndex 2, while
                // boundary 1 gives 0 and is raised to 1.
                rawMaxIndex.coerceAtLeast(priceView.minIndex)
            } else {
                // -1 代表未指定右侧（右侧为 unlimited）
                -1
            }
            priceView.maxIndex = endIndex
        }
        priceView.activeThumb = SlidePriceView.DEFAULT_MODE
        // Clearing dragging lets SlidePriceView.onTouchEvent accept touches again.
        priceView.dragging = false
        priceView.notifyValueChanged()
        priceView.invalidate()
    }
}
