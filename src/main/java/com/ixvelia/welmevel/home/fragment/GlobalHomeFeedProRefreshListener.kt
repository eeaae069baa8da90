/*
 * Handles pull-to-refresh and load-more for the pro home feed. Load-more asks the fragment's
 * controller for the next page only when a controller exists, is not loading and reports hasMore.
 * Otherwise it closes the footer, marking the end of the list when hasMore is false. Refresh uses
 * refreshPending to drop overlapping pulls. It then schedules a kind 2 GlobalHomeFeedProRunnable
 * after 1000 ms, calls refreshAll, requests location with the module cache off, and refreshes by
 * type DOWN.
 */
package com.ixvelia.welmevel.home.fragment

import com.ixvelia.welmevel.home.repository.HomeModulesRepository
import com.ixvelia.location.LocationHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class GlobalHomeFeedProRefreshListener(
    val fragment: GlobalHomeFeedProFragment,
) : OnLoadMoreListener, OnRefreshListener {
    override fun onLoadMore(it: RefreshLayout) {
        val currentFragment = fragment
        val currentController = currentFragment.controller
        val allowLoadMore = currentController != null && !currentController.loading && currentController.hasMore
        if (allowLoadMore) {
            val initViewCallback = InitViewStartedCallback(currentFragment)
            val controller = currentController
            // The next page is pageNumber + 1, so from page 3 it asks for page 4. When loadPage
            // returns false, updateRefreshState puts the refresh layout back in step.
            if (controller != null && !controller.loadPage(controller.pageNumber + 1, initViewCallback)) {
                currentFragment.updateRefreshState()
            }
        } else if (currentController != null && !currentController.hasMore) {
            currentFragment.binding!!.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            // This branch runs only when there is no controller or it is already loading. The
            // footer closes after 300 ms as not successful.
            currentFragment.binding!!.refreshLayout.finishLoadMore(300, false, false)
        }
    }

    override fun onRefresh(it: RefreshLayout) {
        val currentFragment = fragment
        currentFragment.locale = "down"
        // A refresh is already running: just close the header
        if (currentFragment.refreshPending) {
            currentFragment.binding!!.refreshLayout.finishRefresh(300, true, false)
            return
        }
        currentFragment.refreshPending = true
        currentFragment.handler.postDelayed(
            GlobalHomeFeedProRunnable(
                fragment = currentFragment,
                kind = 2,
            ),
            1000L,
        )
        currentFragment.refreshAll()
        val context = currentFragment.context
        if (context != null) {
            // The previous cache setting is kept and passed to LocationHelper as its fifth
            // argument. isCacheEnabled is left false after this call.
            val oldValue = HomeModulesRepository.isCacheEnabled
            HomeModulesRepository.isCacheEnabled = false
            LocationHelper.request(
                context,
                true,
                false,
                true,
                oldValue,
                HomeLocationCallback(1),
            )
        }
        // refreshByType runs last, after refreshAll and the location request have been started.
        currentFragment.refreshByType(type = RefreshType.DOWN)
    }
}
