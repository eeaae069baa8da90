/*
 * Sends each frame of one animator to a per-view update chosen by a: values 0 to 2 call
 * view-specific helpers, 3 animates a view's height, and any other value moves a SlidePriceView's
 * touch point.
 */
package com.google.android.material.motion

import android.animation.ValueAnimator
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.navigation.DrawerLayoutUtils
import com.ixvelia.welmevel.login.view.CodeVerificationView
import com.ixvelia.welmevel.widget.SlidePriceView

class b_2(@JvmField val b: View, @JvmField val a: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (this.a) {
            0 -> MaterialMainContainerBackHelper.a(this.b as ClippableRoundedCornerLayout, valueAnimator)
            1 -> DrawerLayoutUtils.a(this.b as DrawerLayout, valueAnimator)
            2 -> CodeVerificationView.onCursorBlinkUpdate(this.b as CodeVerificationView, valueAnimator)
            // The animator must produce Int values. For example, an animator running from 0 to 300
            // sets the height to each frame's value, and requestLayout applies it.
            3 -> {
                val layoutParams = this.b.getLayoutParams()
                layoutParams.height = valueAnimator.getAnimatedValue() as Int
                this.b.requestLayout()
            }
            else -> {
                // The animator must produce Float values; invalidate redraws the view at the new
                // touchX.
                val slidePriceView = this.b as SlidePriceView
                slidePriceView.touchX = valueAnimator.getAnimatedValue() as Float
                slidePriceView.invalidate()
            }
        }
    }
}
