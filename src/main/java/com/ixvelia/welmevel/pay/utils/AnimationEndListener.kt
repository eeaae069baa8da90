/*
 * Runs one of four actions when an animation ends, chosen by type: hiding a view, detaching a
 * registered view from its parent, settling a SmartRefreshLayout after its rebound, or finishing a
 * load-more. Each branch casts the target to the type it expects, so a target that does not match
 * its type throws ClassCastException when the animation ends.
 */
package com.ixvelia.welmevel.pay.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import flutter.plugins.RegistrarHolder
import refresh.LoadFinishAction

/**
 * type：取值（0:隐藏View 1:移除View 2:SmartRefreshLayout回弹结束 其他:加载完成动画结束）
 */
class AnimationEndListener(val target: Any, val type: Int) : AnimatorListenerAdapter() {


    override fun onAnimationEnd(animation: Animator?) {
        when (type) {
            0 -> {
                val item = target as View
                item.visibility = View.GONE
            }

            1 -> {
                val layoutHolder = target as RegistrarHolder
                (layoutHolder.registry.view.parent as ViewGroup).removeView(layoutHolder.registry.view)
                // Once removed, the registry's view is set to null, so later reads of it see null.
                layoutHolder.registry.view = null
            }

            2 -> {
                // A zero-duration animation skips the reset, while a null animation still runs it.
                if (animation == null || animation.duration != 0L) {
                    (target as SmartRefreshLayout).apply {
                        this.y1 = null
                        if (b == 0 && mState !== RefreshState.None && !mState.isOpening && !mState.isDragging) {
                            this@apply.q(RefreshState.None)
                        } else if (mState != n1) {
                            this@apply.setViceState(mState)
                        }
                    }
                }
            }

            else -> {
                if (animation == null || animation.duration != 0L) {
                    target as LoadFinishAction
                    target.task.run {
                        layout.r1 = false
                        if (applyOnFinish) {
                            layout.s(true)
                        }
                    }
                    target.task.run {
                        // Only a layout still in LoadFinish is returned to None; any other state
                        // is left as it is.
                        if (layout.mState == RefreshState.LoadFinish) {
                            layout.q(RefreshState.None)
                        }
                    }
                }
            }
        }
    }
}
