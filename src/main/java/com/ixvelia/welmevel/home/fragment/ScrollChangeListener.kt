/*
 * Reacts to each scroll of the home page's nested scroll view by calling
 * WeakViewHolder.hideAndClear, rescheduling the delayed exposure check, updating tab and header
 * styling and queueing the load-more check. scrollPendingCount holds the latest scrollY so the
 * delayed check can tell whether scrolling has stopped.
 */
package com.ixvelia.welmevel.home.fragment

import android.view.View
import androidx.core.view.isVisible
import kotlin.jvm.internal.Ref
import app.tracking.WeakViewHolder

class ScrollChangeListener(private val fragment: GlobalHomeFragment, private val scrollOffset: Ref.IntRef) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        WeakViewHolder.hideAndClear()
        // Removing before posting means only the last scroll within 200 ms runs the check; scrolls
        // at 0, 100 and 150 ms leave one check at 350 ms.
        fragment.handler.removeCallbacks(fragment.scrollRunnable)
        fragment.scrollPendingCount = scrollY
        fragment.handler.postDelayed(fragment.scrollRunnable, 200L)
        fragment.interactionListener?.refreshHomeTabStyle(scrollY)
        fragment.binding!!.nestedScrollView.post(HomeScrollRunnable(fragment, 2))
        // The header transition completes over the first 128px of scrolling
        fragment.binding!!.motionLayout.progress = if (scrollY > 128) 1f else (scrollY / 128f)
        fragment.binding!!.btvSearch.isVisible = fragment.binding!!.motionLayout.progress > 0f
        fragment.binding!!.btvSearch.alpha = fragment.binding!!.motionLayout.progress
        if (scrollY == 0) scrollOffset.element = 0
        // scrollOffset keeps the first nonzero scrollY after the page was last at the top, so
        // header style is applied only on those transitions, not on every scroll.
        if (scrollOffset.element <= 0) {
            scrollOffset.element = scrollY
            fragment.isTabExposed = scrollY > 0
            fragment.applyHeaderStyle()
        }
    }
}
