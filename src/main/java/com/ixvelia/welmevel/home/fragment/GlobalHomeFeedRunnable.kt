/*
 * Runs one of several deferred tasks on a GlobalHomeFeedFragment, chosen by kind. Kind 0 decides
 * whether to preload more content. Kind 1 releases the refresh guard. Kinds 3 and 4 record the
 * geometry, views and search-block position that HomeScrollListener kind 0 later reads to pin and
 * slide the search bar. Most branches catch and print exceptions instead of throwing.
 */
package com.ixvelia.welmevel.home.fragment

import android.view.ViewGroup
import com.ixvelia.welmevel.home.view.HomeBlockSearchView
import com.ixvelia.welmevel.lego.ComponentEventBus
import com.ixvelia.welmevel.lego.event.FreshType
import com.ixvelia.welmevel.lego.event.RefreshEvent
import com.ixvelia.welmevel.lego.interfaces.ILegoComponentEvent

class GlobalHomeFeedRunnable(private val fragment: GlobalHomeFeedFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                try {
                    val scrollContainer = fragment.binding!!.scrollContainer

                    if (scrollContainer.childCount != 0) {
                        val lastItemHeight = scrollContainer.getChildAt(
                            scrollContainer.childCount - 1
                        ).height

                        val nestedScrollViewHeight =
                            fragment.binding!!.nestedScrollView.height
                        // Pixels left below the viewport: a 10000 px container, scrollY 7000 and a
                        // 2000 px viewport leave 1000.
                        val distanceToBottom = fragment.binding!!.scrollContainer.height - (fragment.binding!!.nestedScrollView.scrollY + nestedScrollViewHeight)
                        // Once isPreloadMore is set, this branch posts no more preload events
                        // until something clears it.
                        if (!fragment.isPreloadMore) {
                            // Preload early when the last block is taller than two screens, otherwise close to the bottom
                            if (lastItemHeight > nestedScrollViewHeight * 2 && distanceToBottom < nestedScrollViewHeight * 2) {
                                fragment.isPreloadMore = true
                                ComponentEventBus.post(RefreshEvent(FreshType.LoadMore, "preload"))
                            } else if (distanceToBottom < 1200) {
                                fragment.isPreloadMore = true
                                ComponentEventBus.post(RefreshEvent(FreshType.LoadMore, "preload"))
                            }
                        }
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            1 -> {
                // Clears the guard set in onFooterMoved after its 1000 ms delay.
                fragment.refreshing = false
            }
            2 -> {
                if (fragment.binding != null) {
                    // Half the ivBgHolder height plus one: a 400 px holder gives 201.0.
                    fragment.headerOffset =
                        (fragment.binding!!.ivBgHolder.height / 2.0f + 1.0f).toFloat()
                }
            }
            3 -> {
                if (fragment.binding!!.stickContainer.childCount != 0) {
                    try {
                        val lastChild = fragment.binding!!.stickContainer.getChildAt(fragment.binding!!.stickContainer.childCount - 1)
                        val location = IntArray(2)
                        lastChild.getLocationOnScreen(location)
                        val height = (fragment.binding!!.stickContainer.top + fragment.binding!!.stickContainer.height).toFloat()
                        // scrollOffset is the bottom edge of stickContainer in its parent. The
                        // search container is placed there, and HomeScrollListener uses it as the
                        // rest position.
                        fragment.scrollOffset = height
                        // lastScrollY is the travel distance, the container height minus
                        // scrollThreshold. HomeScrollListener divides by it to get slide progress.
                        fragment.lastScrollY = (fragment.binding!!.stickContainer.height.toFloat() - fragment.scrollThreshold)
                        fragment.binding!!.homeBlockSearchViewContainer.translationY = fragment.scrollOffset
                        // The first child of the last sticky block becomes componentEvent only if
                        // it implements ILegoComponentEvent. In every other case it is null, and
                        // scroll forwarding then does nothing.
                        val childAt = try {
                            val legoView = lastChild as? ViewGroup
                            val topBlock = legoView?.getChildAt(0)
                            if (topBlock is ILegoComponentEvent) {
                                topBlock as? ILegoComponentEvent
                            } else {
                                null
                            }
                        } catch (exception: Exception) {
                            null
                        }
                        fragment.componentEvent = childAt
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }
            4 -> {
                try {
                    val scrollContainer = fragment.binding!!.scrollContainer
                    val childCount = scrollContainer.childCount
                    // Each child is cast to ViewGroup. A non-ViewGroup child throws, the exception
                    // is caught and printed, and the search ends there.
                    for (i in 0 until childCount) {
                        (scrollContainer.getChildAt(i) as ViewGroup).let { child ->
                            if ("HomeBlockSearch" == child.tag) {
                                // currentTab takes the index of any tagged block, even one whose
                                // first child is not a HomeBlockSearchView.
                                fragment.currentTab = scrollContainer.indexOfChild(child)
                                if (child.childCount != 0) {
                                    val topChild = child.getChildAt(0)
                                    if (topChild is HomeBlockSearchView) {
                                        fragment.backgroundDrawable = topChild.background
                                        fragment.marginParams =
                                            topChild.layoutParams as ViewGroup.MarginLayoutParams
                                        fragment.currentTab = i
                                        // Returns from run at the first tagged block led by a
                                        // HomeBlockSearchView, keeping its background, margins and
                                        // index.
                                        return
                                    }
                                }
                            }
                        }
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            else -> {
                if (fragment.binding != null) {
                    fragment.headerAlpha = 1.0f
                }
            }
        }
    }
}
