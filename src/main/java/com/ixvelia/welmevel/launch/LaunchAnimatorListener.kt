/*
 * Once the launch animation starts, schedules message 1 on the launch activity's handler, delayed
 * by the configured animation delay; the other animation events are ignored.
 */
package com.ixvelia.welmevel.launch

import android.animation.Animator

class LaunchAnimatorListener(@JvmField val activity: LaunchActivity) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        activity.handler.sendEmptyMessageDelayed(1, activity.animationConfig.delay)
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}
}
