/*
 * Builds slide-in animators that move a view back to translation 0 from below or from either side,
 * chosen by the type given at construction. The init block picks the duration and
 * DecelerateInterpolator once, and createAnimator copies them onto each new ObjectAnimator.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import app.core.api.Animatable3

class SlideAnimation(val type: Int) : ViewAnimation, Animatable3 {

    companion object {

        const val BOTTOM_IN = 0

        const val LEFT_IN = 1

        const val RIGHT_IN = 2

        const val ZOOM_IN = 3
    }

    var duration: Long = 0
    /**
     * Held as Any? and cast to Interpolator when createAnimator applies it.
     */
    var interpolator: Any? = null

    init {
        // Sideways slides decelerate with factor 1.8, and BOTTOM_IN and any unlisted type use 1.3,
        // all over 400 ms.
        when (type) {
            RIGHT_IN -> {
                duration = 400
                interpolator = DecelerateInterpolator(1.8f)
            }

            LEFT_IN -> {
                duration = 400
                interpolator = DecelerateInterpolator(1.8f)
            }

            ZOOM_IN -> {}
            else -> {
                duration = 400
                interpolator = DecelerateInterpolator(1.3f)
            }
        }
    }

    override fun createAnimator(view: View): Animator {
        var animator: Animator? = null
        when (type) {
            BOTTOM_IN -> {
                // Starts one measured height below its place, so the view must already be measured
                // or the start offset is 0.
                animator = ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight
                    .toFloat(), 0f)
                animator.duration = duration
                animator.interpolator = interpolator as Interpolator?
            }

            LEFT_IN -> {
                // Starts shifted left by the root view's full width, e.g. from -1080 to 0 when the
                // root is 1080 pixels wide.
                animator = ObjectAnimator.ofFloat(view, "translationX",
                    -view.rootView.width.toFloat(), 0f)
                animator.duration = duration
                animator.interpolator = interpolator as Interpolator?
            }

            else -> {
                animator = ObjectAnimator.ofFloat(view, "translationX",
                    view.rootView.width.toFloat(), 0f)
                animator.duration = duration
                animator.interpolator = interpolator as Interpolator?
            }
        }
        return animator!!
    }
}
