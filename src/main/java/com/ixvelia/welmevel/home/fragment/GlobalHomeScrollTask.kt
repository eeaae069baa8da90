/*
 * Deferred actions for GlobalHomeFragment, chosen by kind. Kind 0 exposes the visible staggered
 * items once scrolling has settled, and kind 1 starts load-more near the end of the nested scroll
 * view. Every other kind smooth-scrolls to the top.
 */
package com.ixvelia.welmevel.home.fragment

class GlobalHomeScrollTask(
    val fragment: GlobalHomeFragment,
    val kind: Int,
) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                val targetFragment = fragment
                // Scrolling has stopped when the position did not change since it was recorded
                runCatching {
                    if (targetFragment.scrollPendingCount == targetFragment.binding!!.nestedScrollView.scrollY) {
                        targetFragment.exposeVisibleItems(targetFragment.binding!!.rvStaggered)
                    }
                }
            }
            1 -> {
                val targetFragment = fragment
                val binding = targetFragment.binding!!
                val nestedScrollView = targetFragment.binding!!.nestedScrollView
                // Remaining distance between the viewport bottom and the end of the content
                val offset = binding.nestedScrollView.getChildAt(nestedScrollView.childCount - 1).bottom -
                        (targetFragment.binding!!.nestedScrollView.scrollY + targetFragment.binding!!.nestedScrollView.height)
                if (offset >= 1000 || targetFragment.isLoadingMore) {
                    return
                }
                // The flag is set before loadMore so that repeated posts do not load twice; this
                // task never clears it.
                targetFragment.isLoadingMore = true
                targetFragment.loadMore()
            }
            else -> {
                fragment.binding!!.nestedScrollView.smoothScrollTo(0, 0)
            }
        }
    }
}
