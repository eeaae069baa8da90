/*
 * Pauses and hides the loading animation, but only while it is playing.
 */
package com.ixvelia.welmevel.login.ui

import android.view.View

/**
 * 用于暂停加载动画的扩展函数。
 */
internal fun CodeVerifyDialog.pauseLoadingAnimation() {
    binding.pagView.let {
        if (it.isPlaying) {
            it.pause()
            it.visibility = View.GONE
        }
    }
}
