/*
 * Handles scroll changes for two home fragments, chosen by kind. Kind 0 casts to
 * GlobalHomeFeedFragment and any other kind casts to GlobalHomeFragment, so a wrong pairing throws
 * ClassCastException. Kind 0 moves the search block between its slot in scrollContainer and the
 * pinned homeBlockSearchViewContainer and slides that container. It relies on the values that
 * GlobalHomeFeedRunnable kinds 3 and 4 stored earlier. Both branches share the lastScroll IntRef,
 * which latches the first scroll away from the top so background work runs only when leaving or
 * reaching the top.
 */
package com.ixvelia.welmevel.home.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixvelia.welmevel.base.ui.BaseFragment
import com.ixvelia.welmevel.home.repository.HomeModulesRepository
import com.ixvelia.welmevel.lego.ComponentEventBus
import com.ixvelia.welmevel.lego.event.ScrollEvent
import kotlin.jvm.internal.Ref
import mathutil.MathUtil as ClampUtils
import app.tracking.WeakViewHolder

class HomeScrollListener(private val fragment: BaseFragment, private val lastScroll: Ref.IntRef, private val kind: Int) :
    View.OnScrollChangeListener {
    override fun onScrollChange(nestedScrollView: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            0 -> {
                val feedFragment = fragment as GlobalHomeFeedFragment
                val homeBlockSearchViewContainer = feedFragment.binding!!.homeBlockSearchViewContainer
                val scrollContainer = feedFragment.binding!!.scrollContainer
                val searchBlockView = feedFragment.searchBlockView
                // Read once per call; it is the divisor for the slide ratio below.
                val lastScrollY = feedFragment.lastScrollY

                // Moves the search block between the list and the sticky container
                run stickSearch@{
                    // Pinning works only while the list is loading, a replacement searchBlockView
                    // exists, the sticky container has children and kind 4 has found a search
                    // block.
                    if (HomeModulesRepository.isListLoading &&
                        searchBlockView != null
                        && feedFragment.binding!!.stickContainer.childCount != 0
                        && feedFragment.currentTab != -1
                        && scrollContainer.childCount != 0
                    ) {
                        val currentTab = feedFragment.currentTab
                        if (scrollContainer.getChildAt(currentTab) != null &&
                            scrollContainer.getChildAt(currentTab).tag == "HomeBlockSearch"
                        ) {
                            val top = scrollContainer.getChildAt(currentTab).top

                            // How far the view has scrolled past the block's top plus its top
                            // margin. For example, scrollY 900, top 800 and margin 20 give 80,
                            // while a negative value means the block is still below the top.
                            val scrollDistance =
                                (scrollY - (top + (feedFragment.marginParams?.topMargin ?: 0)))

                            val defaultParams = feedFragment.matchWrapParams

                            if (scrollDistance > 0) {
                                // The swap runs only while the pinned container is empty, so the
                                // search view moves once per crossing. searchBlockView fills its
                                // slot with the same background and top margin, and the moved view
                                // becomes transparent. On any failure child is null, the container
                                // stays empty and the next scroll retries.
                                if (homeBlockSearchViewContainer.childCount == 0) {
                                    val child = try {
                                        val block = scrollContainer.getChildAt(currentTab) as ViewGroup
                                        val movedSearch = block.getChildAt(0)
                                        block.removeViewAt(0)
                                        feedFragment.backgroundDrawable?.let { drawable ->
                                            searchBlockView.background = drawable
                                        }
                                        val layoutParams = searchBlockView.layoutParams as FrameLayout.LayoutParams
                                        layoutParams.topMargin = feedFragment.marginParams?.topMargin ?: 0
                                        block.addView(searchBlockView, 0, layoutParams)
                                        movedSearch.setBackgroundResource(android.R.color.transparent)
                                        movedSearch
                                    } catch (exception: Exception) {
                                        exception.printStackTrace()
                                        null
                                    }
                                    if (child != null) {
                                        homeBlockSearchViewContainer.addView(child, defaultParams)
                                    }
                                }
                                // After the slide has completed once, further scrolling past
                                // lastScrollY leaves the container where it is.
                                if (scrollDistance > lastScrollY && feedFragment.hasLoaded) {
                                    return@stickSearch
                                }
                                // The Int distance divided by the Float lastScrollY is a float
                                // ratio. For example, 50 over 200 gives 0.25 and moves the
                                // container 50 px above scrollOffset, and reaching 200 or more
                                // sets hasLoaded.
                                val clamped = ClampUtils.clamp(scrollDistance / lastScrollY, 0.0f, 1.0f)
                                homeBlockSearchViewContainer.translationY = (-(lastScrollY * clamped) + feedFragment.scrollOffset)
                                if (clamped >= 1.0f) {
                                    feedFragment.hasLoaded = true
                                }
                            } else {
                                // Scrolled back above the block: the pinned view returns to index
                                // 0 of its block in place of searchBlockView, using the stored
                                // margins or match-wrap params, and the container goes back to
                                // scrollOffset.
                                feedFragment.hasLoaded = false
                                if (homeBlockSearchViewContainer.childCount != 0) {
                                    try {
                                        val searchView = homeBlockSearchViewContainer.getChildAt(0)
                                        homeBlockSearchViewContainer.removeViewAt(0)
                                        (scrollContainer.getChildAt(currentTab) as ViewGroup).apply {
                                            feedFragment.backgroundDrawable?.let { backgroundDrawable ->
                                                searchView.background = backgroundDrawable
                                            }
                                            removeViewAt(0)
                                            addView(searchView, 0, feedFragment.marginParams ?: defaultParams)
                                        }
                                    } catch (exception2: Exception) {
                                        exception2.printStackTrace()
                                    }
                                    homeBlockSearchViewContainer.translationY = feedFragment.scrollOffset
                                }
                            }
                            try {
                                // The component receives the distance past the block, raised to 0
                                // when it is negative.
                                val event = feedFragment.componentEvent
                                event?.onScrollChange(
                                    scrollX = 0,
                                    scrollY = if (scrollDistance < 0) 0 else scrollDistance
                                )
                            } catch (exception3: Exception) {
                                exception3.printStackTrace()
                            }
                        }
                    }
                }
                // Everything from here runs on every scroll, whether or not the search block was
                // handled.
                WeakViewHolder.hideAndClear()
                val onInteractionListener = feedFragment.interactionListener
                onInteractionListener?.refreshHomeTabStyle(scrollY = scrollY)
                // The preload check is posted so it runs after this scroll pass, using the new
                // scroll position.
                feedFragment.binding!!.nestedScrollView.post(GlobalHomeFeedRunnable(feedFragment, 0))
                // The same lazily held ScrollEvent is updated and posted each time rather than a
                // new one.
                val event2 = feedFragment.lazyHolderA.value as ScrollEvent
                event2.scrollY = scrollY
                ComponentEventBus.post(event2)
                // Latch: reaching 0 resets it, and the next call sets it to the new scrollY and
                // stops further updates. For example, scrolls of 0, 30 and 60 update the
                // background at 0 and 30 but not at 60.
                if (scrollY == 0) {
                    lastScroll.element = 0
                }
                if (lastScroll.element <= 0) {
                    lastScroll.element = scrollY
                    feedFragment.showWhiteBackground = scrollY > 0
                    feedFragment.updateBackground(false)
                }
            }
            else -> {
                WeakViewHolder.hideAndClear()
                val homeFragment = fragment as GlobalHomeFragment
                // Debounce: any pending scrollRunnable is removed and reposted, so it runs only
                // once 200 ms pass without scrolling, with scrollPendingCount holding the latest
                // scrollY.
                homeFragment.handler.removeCallbacks(homeFragment.scrollRunnable)
                homeFragment.scrollPendingCount = scrollY
                homeFragment.handler.postDelayed(homeFragment.scrollRunnable, 200L)
                val onInteractionListener2 = homeFragment.interactionListener
                onInteractionListener2?.refreshHomeTabStyle(scrollY = scrollY)
                homeFragment.binding!!.nestedScrollView.post(GlobalHomeScrollTask(homeFragment, 1))
                // Progress grows linearly up to 128 px: scrollY 64 gives 0.5, and anything from
                // 128 up gives 1.0.
                homeFragment.binding!!.motionLayout.progress = (if (scrollY > 128) 1.0f else scrollY / 128.0f).toFloat()
                val binding = homeFragment.binding
                // The search view is shown only once progress is above 0, and it fades in with the
                // same value.
                binding!!.btvSearch.visibility = if (homeFragment.binding!!.motionLayout.progress > 0.0f) View.VISIBLE else View.GONE
                homeFragment.binding!!.btvSearch.alpha = homeFragment.binding!!.motionLayout.progress
                if (scrollY == 0) {
                    lastScroll.element = 0
                }
                // Same top-of-list latch as in kind 0, here driving isTabExposed and
                // applyHeaderStyle.
                if (lastScroll.element <= 0) {
                    lastScroll.element = scrollY
                    homeFragment.isTabExposed = scrollY > 0
                    homeFragment.applyHeaderStyle()
                }
            }
        }
    }
}
