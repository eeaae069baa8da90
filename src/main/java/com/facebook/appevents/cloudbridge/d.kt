package com.facebook.appevents.cloudbridge

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.view.View
import ui.touch.StateAnimatorTouchListener

/** The shipped (R8) name of a merged class of the app's helpers. */
object d {
    /** The home popup state; popups are queried only while it is 0. */
    @JvmField
    var c: Int = 0

    /** The locale tag for a language, as CloudBridgeUtils.formatLocale gives it. */
    @JvmStatic
    fun h(language: String): String = CloudBridgeUtils.formatLocale(language)

    /** Makes the view shrink by ratio while pressed, and grow back when let go. */
    @JvmStatic
    fun M(view: View, ratio: Float) {
        val pressed = scaleTo(view, 1f - ratio)
        val released = scaleTo(view, 1f)
        view.stateListAnimator = StateListAnimator().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressed)
        }
        view.setOnTouchListener(StateAnimatorTouchListener(view, released, 0))
    }

    private fun scaleTo(view: View, scale: Float): AnimatorSet = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(view, View.SCALE_X, scale),
            ObjectAnimator.ofFloat(view, View.SCALE_Y, scale),
        )
        duration = 100L
    }
}
