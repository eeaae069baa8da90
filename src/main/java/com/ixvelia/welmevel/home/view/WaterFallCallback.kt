/*
 * Handles the result of a waterfall page request for a HomeBlockWaterFallView: mode 0 takes a
 * successful page body and any other mode takes a FailEntity. Both paths clear loadingMore and
 * post refresh-finished events on the ComponentEventBus. On success, page 1 replaces the list, or
 * clears both the list and the cached first page when it is empty, while later pages are appended.
 * Loading page 1 also triggers the next page at once.
 */
package com.ixvelia.welmevel.home.view

import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.home.entity.FailEntity
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import com.ixvelia.welmevel.lego.ComponentEventBus
import com.ixvelia.welmevel.lego.event.ReFreshActionEvent
import app.settings.HomeSettings
import kotlin.jvm.functions.Function1

class WaterFallCallback(
    private val waterFallView: HomeBlockWaterFallView,
    private val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val body = value as StaggeredGridEntity.BodyEntity
                waterFallView.loadingMore = false
                ComponentEventBus.post(ReFreshActionEvent("finishRefresh"))
                // A next value other than true, including null, tells the refresh control there is
                // nothing more to load.
                if (body.next != true) {
                    ComponentEventBus.post(ReFreshActionEvent("finishLoadMoreWithNoMoreData"))
                } else {
                    ComponentEventBus.post(ReFreshActionEvent("finishLoadMore"))
                }
                if (body.contentList.isNullOrEmpty()) {
                    if (waterFallView.pageNo == 1) {
                        // An empty first page also empties the stored copy kept for the current
                        // language and country.
                        HomeSettings.putString("home_waterfall_first_page_${LocaleProvider.languageCode()}_${LocaleProvider.countryCode()}", "")
                        waterFallView.staggeredAdapter.submitList(mutableListOf())
                    }
                } else {
                    if (body.pageNo == 1) {
                        // Items from a first-page response are tagged with pageNo 1.
                        body.contentList!!.forEach { it.pageNo = 1 }
                    }
                    if (waterFallView.pageNo == 1) {
                        waterFallView.applyStaggeredList(body.contentList!!)
                    } else {
                        waterFallView.staggeredAdapter.addAll(body.contentList!!)
                    }
                }
                ComponentEventBus.post(ReFreshActionEvent("isPreloadMore_false"))
                if (waterFallView.pageNo == 1) {
                    waterFallView.loadNextPage()
                }
            }
            else -> {
                val fail = value as FailEntity
                waterFallView.loadingMore = false
                ComponentEventBus.post(ReFreshActionEvent("finishRefresh"))
                // A failure with code 200 is treated as the end of the list rather than as an
                // error that allows further loading.
                if (fail.code == 200) {
                    ComponentEventBus.post(ReFreshActionEvent("finishLoadMoreWithNoMoreData"))
                } else {
                    ComponentEventBus.post(ReFreshActionEvent("finishLoadMore"))
                }
            }
        }
    }
}
