/*
 * A Runnable whose mode picks one layout step on the payment screen, each step keeping
 * activity.inputBoxHeight matched to the input panels. The add-card panel's base height is 240dp
 * and the saved-card panel's is 148dp. Modes 2 and 3 set a panel to its base height plus its
 * visible hint heights. Modes 4 and 5 collapse a panel to zero with a 200 ms animation and then
 * hide it. Mode 1 shows the provider popup.
 */
package com.ixvelia.welmevel.pay.activity

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd

class PaymentLayoutUpdater(val activity: PaymentActivity, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Modes 0 and else truncate without the +0.5 rounding that modes 2 to 5 use. At
                // density 2.625, 148dp is 388.5, which becomes 388 in the else branch but 389 in
                // mode 2.
                activity.inputBoxHeight = (240 * activity.resources.displayMetrics.density).toInt()
            }
            1 -> {
                // The popup is shown only when it is not already showing and its content view is
                // attached to a window. The transparent background is set before it is shown.
                if (!activity.provider.isShowing &&
                    activity.provider.contentView.windowToken != null) {
                    activity.provider.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    activity.provider.showAtLocation(
                        activity.provider.contentView,
                        0,
                        0,
                        0
                    )
                }
            }
            2 -> {
                val layoutParams =
                    activity.binding.lastBankCardInfo.root.layoutParams as ConstraintLayout.LayoutParams
                // A hint counts only while VISIBLE. INVISIBLE and GONE hints add 0 even though
                // they may still have a height.
                val bannerHeight =
                    if (activity.binding.lastBankCardInfo.otherHintText.visibility == View.VISIBLE)
                        activity.binding.lastBankCardInfo.otherHintText.height
                    else 0
                // For example, at density 2 with a 40px hint, 148 * 2 + 0.5 = 296.5 becomes 296,
                // and adding 40 gives 336px.
                layoutParams.height =
                    (148 * activity.resources.displayMetrics.density + 0.5f).toInt() +
                            bannerHeight
                activity.binding.lastBankCardInfo.root.layoutParams = layoutParams
                activity.inputBoxHeight =
                    (148 * activity.resources.displayMetrics.density + 0.5f).toInt() +
                            bannerHeight
            }
            3 -> {
                val layoutParams =
                    activity.binding.addBankCardInfo.root.layoutParams as ConstraintLayout.LayoutParams
                var bannerHeight =
                    if (activity.binding.addBankCardInfo.tvNumberHint.visibility == View.VISIBLE)
                        activity.binding.addBankCardInfo.tvNumberHint.height
                    else 0
                bannerHeight +=
                    if (activity.binding.addBankCardInfo.tvNameHint.visibility == View.VISIBLE)
                        activity.binding.addBankCardInfo.tvNameHint.height
                    else 0
                // The validity and security hints share vsHintLayout, so its height is added once
                // if either hint is visible.
                bannerHeight +=
                    if (activity.binding.addBankCardInfo.tvValidityHint.visibility == View.VISIBLE ||
                        activity.binding.addBankCardInfo.tvSecurityHint.visibility == View.VISIBLE)
                        activity.binding.addBankCardInfo.vsHintLayout.height
                    else 0
                layoutParams.height =
                    (240 * activity.resources.displayMetrics.density + 0.5f).toInt() + bannerHeight
                activity.binding.addBankCardInfo.root.layoutParams = layoutParams
                activity.inputBoxHeight =
                    (240 * activity.resources.displayMetrics.density + 0.5f).toInt() +
                            bannerHeight
            }
            4 -> {
                // The panel's current height is the animation's start value. A smaller height,
                // such as 0 before layout, is raised to the 148dp base, and resetInputErrorState
                // is called.
                activity.inputBoxHeight = activity.binding.lastBankCardInfo.root.height
                if (activity.inputBoxHeight <
                    (148 * activity.resources.displayMetrics.density + 0.5f).toInt()) {
                    activity.inputBoxHeight =
                        (148 * activity.resources.displayMetrics.density + 0.5f).toInt()
                    activity.resetInputErrorState()
                }
                val animator =
                    ValueAnimator.ofInt(activity.inputBoxHeight, 0).setDuration(200)
                val view = activity.binding.lastBankCardInfo.root
                // On each frame the animated value is written into the view's existing layout
                // params, and a new layout is requested.
                animator.addUpdateListener { view.layoutParams.height = it.animatedValue as Int; view.requestLayout() }
                animator.start()

                // At the end the panel is GONE with a height of 0. inputBoxHeight keeps the start
                // height, because the animation never changes it.
                animator.doOnEnd { view.visibility = View.GONE }
            }
            5 -> {
                // Same as mode 4, but for the add-card panel with its 240dp base.
                activity.inputBoxHeight = activity.binding.addBankCardInfo.root.height
                if (activity.inputBoxHeight <
                    (240 * activity.resources.displayMetrics.density + 0.5f).toInt()) {
                    activity.inputBoxHeight =
                        (240 * activity.resources.displayMetrics.density + 0.5f).toInt()
                    activity.resetInputErrorState()
                }
                val animator =
                    ValueAnimator.ofInt(activity.inputBoxHeight, 0).setDuration(200)
                val view = activity.binding.addBankCardInfo.root
                animator.addUpdateListener { view.layoutParams.height = it.animatedValue as Int; view.requestLayout() }
                animator.start()

                animator.doOnEnd { view.visibility = View.GONE }
            }
            else -> {
                // Same base height as mode 2 without the hint heights, and truncated rather than
                // rounded.
                activity.inputBoxHeight = (148 * activity.resources.displayMetrics.density).toInt()
            }
        }
    }
}
