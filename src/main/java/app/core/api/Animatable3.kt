package app.core.api

import android.animation.Animator
import android.view.View

/** Builds the animator that shows a view. */
interface Animatable3 {
    fun createAnimator(view: View): Animator
}
