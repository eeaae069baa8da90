/*
 * Handles item clicks for a gcoins block in one of two modes. Mode 0 handles tab clicks: switching
 * to a new tab stores its id on the view and marks it selected in the tab adapter. It then submits
 * that tab's product list, refreshes the tabs and reports a "tab" click. Any other mode handles
 * product clicks, opening the item's detail link if present and reporting a "product" click.
 */
package app.home.block

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import app.adapter.OnItemClickListener
import app.tracking.HomepageReporter
import com.ixvelia.welmevel.home.entity.HomeGcoinsBody
import com.ixvelia.welmevel.home.view.pro.HomeBlockGcoinsProView
import kotlin.reflect.full.a_2

class GcoinsItemClickListener(
    private val view: HomeBlockGcoinsProView,
    private val mode: Int,
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        when (mode) {
            0 -> {
                // A null item gives an empty tab id, which still counts as a switch unless the
                // current id is also empty.
                val item = adapter.getItem(position) as HomeGcoinsBody.HomeGcoinsItemEntity?
                val tabId = item?.tabId.orEmpty()
                // Clicking the tab already selected does nothing and reports nothing.
                if (tabId != view.tabId) {
                    view.tabId = tabId
                    val tabAdapter = view.tabAdapter
                    tabAdapter.selectedTabId = tabId
                    // Fails early if the product list adapter has not been set up yet
                    view.adapter
                    // If no tab in the body matches, the product list stays as it was while the
                    // tab selection still changes.
                    view.body?.itemList?.find { it.tabId == tabId }?.let {
                        view.submitProducts(it.productList)
                    }
                    tabAdapter.notifyDataSetChanged()
                    // Tab reports carry an empty product id and a 0 discount.
                    HomepageReporter.reportCoinsMaxClick("tab", item?.tabShowName.orEmpty(), "", 0f)
                }
            }

            else -> {
                val item = view.adapter.getItem(position) as HomeGcoinsBody.HomeGcoinsItemInfo?
                item?.detailLinkUrl?.let { a_2.U(it).b(view.context) }
                // The report is sent even when there is no link, using "" and 0f when the item at
                // that position is null.
                HomepageReporter.reportCoinsMaxClick(
                    "product",
                    view.tabId,
                    view.adapter.getItem(position)?.productId.orEmpty(),
                    view.adapter.getItem(position)?.discountRatioCompare ?: 0f
                )

            }
        }
    }
}
