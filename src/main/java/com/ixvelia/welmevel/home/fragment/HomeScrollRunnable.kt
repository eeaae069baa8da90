/*
 * Runs one scroll task picked by type: 0 smooth-scrolls to the top, 1 reports visible items, any
 * other value loads the next page near the bottom.
 */
package com.ixvelia.welmevel.home.fragment

class HomeScrollRunnable(private val fragment: GlobalHomeFragment, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                fragment.binding!!.nestedScrollView.smoothScrollTo(0, 0)
            }
            1 -> {
                // Report exposure only once scrolling has settled at the recorded position
                runCatching {
                    if (fragment.scrollPendingCount == fragment.binding!!.nestedScrollView.scrollY) {
                        fragment.exposeVisibleItems(fragment.binding!!.rvStaggered)
                    }
                }
            }
            else -> {
                val child = fragment.binding!!.nestedScrollView.getChildAt(fragment.binding!!.nestedScrollView.childCount - 1)
                // e.g. bottom 5000, scrollY 3500, height 800 gives diff 700, under 1000, so
                // loading starts unless isLoadingMore is set.
                val diff = child.bottom - (fragment.binding!!.nestedScrollView.scrollY + fragment.binding!!.nestedScrollView.height)
                if (!fragment.isLoadingMore && diff < 1000) {
                    fragment.isLoadingMore = true
                    fragment.loadMore()
                }
            }
        }
    }
}
