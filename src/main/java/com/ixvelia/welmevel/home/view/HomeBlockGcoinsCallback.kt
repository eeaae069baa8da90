/*
 * Runs one of four callbacks for the gcoins view, chosen by type. It stores a location and starts
 * loading, applies a loaded body, chooses the selected tab and publishes its products, or shows a
 * product list and reports each item. Every path returns Unit.
 */
package com.ixvelia.welmevel.home.view

import com.ixvelia.welmevel.home.entity.HomeGcoinsBody
import com.ixvelia.location.LocationInfo
import com.ixvelia.network.utils.createDefaultViewScope
import app.tracking.HomepageReporter

class HomeBlockGcoinsCallback(@JvmField val gcoinsView: HomeBlockGcoinsView, @JvmField val type: Int) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (type) {
            0 -> {
                val entity = input as LocationInfo?
                gcoinsView.locationInfo = entity
                // The location is kept on the view before the load starts in the view's scope.
                gcoinsView.createDefaultViewScope { with(gcoinsView) { loadGcoins(entity) } }
            }
            1 -> {
                gcoinsView.applyEntity(input as HomeGcoinsBody.HomeGcoinsBodyEntity?)
            }
            2 -> {
                val entityList = input as List<HomeGcoinsBody.HomeGcoinsItemEntity>?
                if (entityList != null && entityList.isNotEmpty()) {
                    // The last selected tab wins, the first one by default
                    var selectedIndex = 0
                    entityList.forEachIndexed { index, item ->
                        if (item.selected == true) {
                            selectedIndex = index
                        }
                    }
                    val selectedItem = entityList[selectedIndex]
                    // selectedCity is set here and is read later, when each product shown is
                    // reported.
                    gcoinsView.selectedCity = selectedItem.tabId.orEmpty()
                    gcoinsView.tabAdapter.setSelectedTabId(gcoinsView.selectedCity)
                    gcoinsView.tabAdapter.submitList(entityList)
                    gcoinsView.tabAdapter.notifyDataSetChanged()
                    gcoinsView.statusLiveData.postValue(selectedItem.productList)
                }
            }
            else -> {
                // A null or empty list changes nothing, so the previous products stay on screen.
                val entityList = input as List<HomeGcoinsBody.HomeGcoinsItemInfo>?
                if (entityList != null && entityList.isNotEmpty()) {
                    gcoinsView.adapter.submitList(entityList)
                    gcoinsView.adapter.notifyDataSetChanged()
                    // After the list is replaced, this scrolls back to the first product.
                    gcoinsView.binding.productList.layoutManager?.scrollToPosition(0)
                    // Each product gets one report, with a missing id sent as an empty string and
                    // a missing ratio as 0.
                    entityList.forEach { info ->
                        HomepageReporter.reportCoinsMaxShow(gcoinsView.selectedCity, info.productId.orEmpty(), info.discountRatioCompare ?: 0f)
                    }
                }
            }
        }
        return Unit
    }
}
