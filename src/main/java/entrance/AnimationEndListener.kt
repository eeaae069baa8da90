package entrance

import android.view.animation.Animation

/**
 * Listener of the swap icon's half turn on the search forms (kind 0 train, 1 flight): once the
 * turn has ended the animation is reset, so the next swap turns the icon again from the start.
 */
class AnimationEndListener(private val animation: Animation, private val kind: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        this.animation.reset()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
