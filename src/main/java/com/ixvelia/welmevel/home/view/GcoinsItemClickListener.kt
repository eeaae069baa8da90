/*
 * Handles clicks in the coin block of HomeBlockGcoinsView, where one class serves two lists and
 * kind picks the branch. A tab click moves the owner's selectedCity and the tab adapter's
 * selectedTabId to the tapped tabId, then posts that tab's productList to statusLiveData. A
 * product click passes its detailLinkUrl to a_2 and reports the product together with the current
 * selectedCity. Both paths report through reportCoinsMaxClick.
 */
package com.ixvelia.welmevel.home.view

import app.adapter.OnItemClickListener
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.home.entity.HomeGcoinsBody
import kotlin.reflect.full.a_2
import app.tracking.HomepageReporter

/**
 * HomeBlockGcoinsView 的列表点击回调：kind 为 0 时处理 tab 点击，其余处理商品点击。
 */
class GcoinsItemClickListener(
    val owner: HomeBlockGcoinsView,
    val kind: Int,
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val b = owner
        when (kind) {
            0 -> run {
                val tabItem = adapter.getItem(position) as HomeGcoinsBody.HomeGcoinsItemEntity?
                val newTabId = tabItem?.tabId ?: ""
                // Tapping the tab that is already selected returns early, so nothing is reposted,
                // redrawn or reported. A null item maps to an empty id.
                if (newTabId == b.selectedCity) return@run
                b.selectedCity = newTabId

                b.tabAdapter.selectedTabId = newTabId
                val items = b.itemListLiveData.value
                // If no entry in itemListLiveData matches, statusLiveData keeps its old list even
                // though the selection has moved.
                items?.find { it.tabId == newTabId }?.let {
                    b.statusLiveData.postValue(it.productList)
                }
                // A full refresh lets both the old and the new selected tab rebind their selected
                // state.
                b.tabAdapter.notifyDataSetChanged()
                HomepageReporter.reportCoinsMaxClick(
                    "tab",
                    tabItem?.tabShowName ?: "",
                    "",
                    0f,
                )
            }
            else -> {
                val item: HomeGcoinsBody.HomeGcoinsItemInfo? = b.adapter.getItem(position) as HomeGcoinsBody.HomeGcoinsItemInfo?
                item?.detailLinkUrl?.let {
                    a_2.U(it).b(b.context)
                }

                // This report is sent even when the item or its link is null, with an empty id and
                // 0f as fallbacks.
                HomepageReporter.reportCoinsMaxClick(
                    "product",
                    b.selectedCity,
                    (b.adapter.getItem(position) as HomeGcoinsBody.HomeGcoinsItemInfo?)?.productId ?: "",
                    (b.adapter.getItem(position) as HomeGcoinsBody.HomeGcoinsItemInfo?)?.discountRatioCompare ?: 0f
                )
            }
        }

    }

}
