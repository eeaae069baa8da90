/*
 * A Runnable that does one of three jobs on a HomeBlockSearchView, chosen by mode. Mode 0 changes
 * the block's background depending on its position in the container, and mode 1 starts flipping
 * the search text when there is more than one child. Any other value marks the view's lifecycle
 * DESTROYED and clears its pendingRunnable.
 */
package com.ixvelia.welmevel.home.view

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.ixvelia.welmevel.home.R

class HomeBlockSearchViewTask(
    private val view: HomeBlockSearchView,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                try {
                    val parent = view.parent?.parent as? ViewGroup
                    // Blocks that are not the second child of the container get the new background.
                    if (parent != null && 1 != parent.indexOfChild(view.parent as View)) {
                        view.setBackgroundResource(R.color.home_global_new_bg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                if (view.binding.searchContext.childCount > 1) {
                    view.binding.searchContext.startFlipping()
                }
            }
            else -> {
                view.lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
                view.pendingRunnable = null
            }
        }
    }
}
