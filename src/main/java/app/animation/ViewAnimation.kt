package app.animation

import android.animation.Animator
import android.view.View

/** An enter animation that builds its animator for the view it moves in. */
interface ViewAnimation {
    fun createAnimator(view: View): Animator
}
