/*
 * Commits a slider thumb's final position when its slide animation ends, writing the shared IntRef
 * value into SlidePriceView's minIndex or maxIndex. It then clears the drag state, notifies
 * listeners and redraws.
 */
package com.ixvelia.welmevel.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.jvm.internal.Ref

class SlideEndListener(
    private val priceView: SlidePriceView,
    private val rangeRef: Ref.IntRef
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (priceView.activeThumb == -1) {
            priceView.minIndex = rangeRef.element
        } else if (priceView.activeThumb == 1) {
            // The max index is the ref value minus one, raised to minIndex if lower. For example,
            // value 5 with stepCount 10 and minIndex 6 gives 6, while any value at or above
            // stepCount gives -1.
            priceView.maxIndex =
                if (rangeRef.element < priceView.stepCount) {
                    val tmp = rangeRef.element - 1
                    if (tmp < priceView.minIndex) priceView.minIndex else tmp
                } else {
                    -1
                }
        }
        // Reset after either branch, so a thumb value other than -1 or 1 changes no index but
        // still ends the drag and notifies.
        priceView.activeThumb = 0
        priceView.dragging = false
        priceView.notifyValueChanged()
        priceView.invalidate()
    }

}
