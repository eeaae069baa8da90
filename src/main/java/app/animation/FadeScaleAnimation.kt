/*
 * Builds entrance animators for a view, either a linear alpha fade or a decelerating scale-up,
 * chosen by the type given at construction. The init block fixes the duration, interpolator and
 * start value once, and createAnimator reads them each time it builds a new Animator for the view
 * passed in.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.BaseInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

class FadeScaleAnimation(val type: Int) : ViewAnimation {

    companion object {
        const val FADE_IN = 0

        const val SCALE_IN = 1
    }

    val duration: Long
    val interpolator: BaseInterpolator
    val scale: Float

    /**
     * Any type other than SCALE_IN, FADE_IN included, gets the linear 300 ms settings with a start
     * value of 0.
     */
    init {
        when (type) {
            SCALE_IN -> {
                duration = 300
                interpolator = DecelerateInterpolator()
                scale = 0.5f
            }

            else -> {
                duration = 300
                interpolator = LinearInterpolator()
                scale = 0f
            }
        }
    }

    override fun createAnimator(view: View): Animator {
        // FADE_IN animates alpha from the start value to 1, and every other type scales both axes
        // together, e.g. from 0.5 to 1 for SCALE_IN.
        val animator = when (type) {
            FADE_IN -> {
                val alpha = ObjectAnimator.ofFloat(view, "alpha", scale, 1f)
                alpha.duration = duration
                alpha.interpolator = interpolator
                alpha
            }

            else -> {
                val scaleX = ObjectAnimator.ofFloat(view, "scaleX", scale, 1f)
                val scaleY = ObjectAnimator.ofFloat(view, "scaleY", scale, 1f)
                val animatorSet = AnimatorSet()
                animatorSet.duration = duration
                animatorSet.interpolator = interpolator
                animatorSet.play(scaleX).with(scaleY)
                animatorSet
            }
        }
        return animator
    }
}
