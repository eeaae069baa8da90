/*
 * Runs one of several small follow-up tasks on a GlobalHomeFeedProFragment, chosen by the integer
 * kind given at construction. Most branches first check that binding is non-null, so a task that
 * runs after the view is gone does nothing. Kinds 0 and 3 reset the header. Kind 3 also performs a
 * one-time jump of the recycler list back to the top. Kind 2 clears refreshPending without any
 * check.
 */
package com.ixvelia.welmevel.home.fragment

class GlobalHomeFeedProRunnable(private val fragment: GlobalHomeFeedProFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (fragment.binding != null) {
                    fragment.resetLegoHeader()
                }
            }
            1 -> {
                if (fragment.binding != null) {
                    // Half the bgHolder height plus one: a 400 px holder gives 201.0.
                    fragment.scrollRatio =
                        (fragment.binding!!.bgHolder.height / 2.0f + 1.0f).toFloat()
                }
            }
            2 -> {
                fragment.refreshPending = false
            }
            3 -> {
                if (fragment.binding != null) {
                    // firstLayout is cleared only when both layoutManager and homeRecyclerView
                    // exist, so if either is null nothing happens and the reset is tried again on
                    // the next run.
                    if (fragment.firstLayout) {
                        if (fragment.layoutManager != null && fragment.homeRecyclerView != null) {
                            fragment.firstLayout = false
                            fragment.hideLegoHeader()
                            fragment.homeRecyclerView!!.stopScroll()
                            // The scroll is stopped and span assignments are invalidated before
                            // both scrolls to position 0. scrollOffset and the listener's tab
                            // style are then set to match a scrollY of 0.
                            fragment.layoutManager!!.invalidateSpanAssignments()
                            fragment.layoutManager!!.scrollToPositionWithOffset(0, 0)
                            fragment.homeRecyclerView!!.scrollToPosition(0)
                            fragment.scrollOffset = 0
                            val onInteractionListener = fragment.listener
                            onInteractionListener?.refreshHomeTabStyle(scrollY = 0)
                            fragment.resetLegoHeader()
                        }
                    } else {
                        fragment.resetLegoHeader()
                    }
                }
            }
            4 -> {
                if (fragment.binding != null) {
                    // The header found in stickContainer becomes the scroll-change target before
                    // updateScrollChange runs.
                    fragment.scrollChangeListener = fragment.findBlockHeader(fragment.binding!!.stickContainer)
                    fragment.updateScrollChange()
                }
            }
            else -> {
                if (fragment.binding != null) {
                    // Every kind other than 0 to 4 lands here.
                    fragment.stickyScale = 1.0f
                }
            }
        }
    }
}
