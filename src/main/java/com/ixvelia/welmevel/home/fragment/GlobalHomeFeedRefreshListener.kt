/*
 * Connects the refresh layout's move callbacks to the feed fragment. Footer movement finishes the
 * refresh animation after 1000 ms. Unless a refresh is already under way, it also posts the lazily
 * held RefreshEvent and starts a location request. Header movement finishes load-more after 500 ms
 * and posts a LoadMore event.
 */
package com.ixvelia.welmevel.home.fragment

import com.ixvelia.welmevel.home.repository.HomeModulesRepository
import com.ixvelia.welmevel.lego.ComponentEventBus
import com.ixvelia.welmevel.lego.event.FreshType
import com.ixvelia.welmevel.lego.event.RefreshEvent
import com.ixvelia.location.LocationHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.refresh.FooterMoveListener
import app.refresh.HeaderMoveListener

class GlobalHomeFeedRefreshListener(private val fragment: GlobalHomeFeedFragment) : FooterMoveListener, HeaderMoveListener {
    override fun onFooterMoved(refreshLayout: RefreshLayout) {
        fragment.refreshMode = "down"
        fragment.binding!!.homeRefreshLayout.finishRefresh(1000, true, false)
        // refreshing works as a guard. It is set here and cleared by GlobalHomeFeedRunnable kind 1
        // 1000 ms later, so repeated calls in that window only finish the animation.
        if (!fragment.refreshing) {
            fragment.refreshing = true
            fragment.handler.postDelayed(GlobalHomeFeedRunnable(fragment, 1), 1000L)
            ComponentEventBus.post(fragment.lazyHolderB.value as RefreshEvent)
            val context = fragment.context
            if (context != null) {
                // The previous cache flag is read, then switched off, so this request may use the
                // cache while later ones see false.
                val isCacheEnabled = HomeModulesRepository.isCacheEnabled
                HomeModulesRepository.isCacheEnabled = false
                LocationHelper.request(context, true, false, true, isCacheEnabled, HomeLocationCallback(0))
            }
        }
    }

    override fun onHeaderMoved(refreshLayout: RefreshLayout) {
        fragment.binding!!.homeRefreshLayout.finishLoadMore(500, true, false)
        ComponentEventBus.post(RefreshEvent(FreshType.LoadMore))
    }
}
