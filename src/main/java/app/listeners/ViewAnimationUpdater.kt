/*
 * Applies each frame of a ValueAnimator to one view, with kind choosing both the view type it is
 * cast to and how the animated value is used. Kinds 0 and 4 expect a Float animated value and kind
 * 3 an Int; any other value type throws.
 */
package app.listeners

import android.animation.ValueAnimator
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.motion.MaterialMainContainerBackHelper
import com.google.android.material.navigation.DrawerLayoutUtils
import com.ixvelia.welmevel.login.view.CodeVerificationView
import com.ixvelia.welmevel.order.travel.widget.TravelShimmerView
import com.ixvelia.welmevel.widget.SlidePriceView

class ViewAnimationUpdater(@JvmField val view: View, @JvmField val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val floatValue = animation.animatedValue as Float
                val shimmerView = view as TravelShimmerView
                // Blend the mask color between the two shimmer colors by the animated fraction
                shimmerView.maskPaint.color = shimmerView.colorEvaluator.evaluate(
                    floatValue, shimmerView.startColor, shimmerView.endColor
                ) as Int
                // Redraw so the new mask color is painted this frame.
                shimmerView.invalidate()
            }
            // Kinds 1 and 2 hand the view and animator to library helpers.
            1 -> MaterialMainContainerBackHelper.a(view as ClippableRoundedCornerLayout, animation)
            2 -> DrawerLayoutUtils.a(view as DrawerLayout, animation)
            3 -> {
                // Height is set in pixels, e.g. an animator from 0 to 300 ends with height 300.
                view.layoutParams.height = animation.animatedValue as Int
                // Editing layoutParams in place does not relayout by itself.
                view.requestLayout()
            }
            4 -> {
                val floatValue = animation.animatedValue as Float
                val priceView = view as SlidePriceView
                // Kind 4 feeds the value in as the touch position, then redraws.
                priceView.touchX = floatValue
                priceView.invalidate()
            }
            else -> CodeVerificationView.updateCursorAlpha(view as CodeVerificationView, animation)
        }
    }
}
