/*
 * Serves the home list as both its pull-to-refresh listener and its item click listener. A pull
 * marks the refresh as user-triggered, closes the refresh animation on a timer, re-enables loading
 * more, and starts a reload unless the fragment's isRefreshing flag shows one is running. A tap
 * looks up the item, opens its jumpUrl through Router and sends a click event to DataReporter
 * whose properties depend on the item type. The currency in each event comes from a SiteManager
 * found through ServiceLoader.
 */
package com.ixvelia.welmevel.home.fragment

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppSettings
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import com.ixvelia.welmevel.site.SiteManager
import org.json.JSONObject
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import router.Router
import java.util.ServiceLoader

class HomeListListener(private val fragment: GlobalHomeFragment) : OnRefreshListener,
    BaseQuickAdapter.OnItemChildClickListener<StaggeredGridEntity.StaggeredEntity> {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.refreshTrigger = "down"
        // The 1000 ms delay means the spinner closes on a timer, not when refreshData finishes;
        // setNoMoreData(false) lets the footer load again after an earlier end of data.
        fragment.binding!!.refreshLayout.finishRefresh(1000, true, false)
        fragment.binding!!.refreshLayout.setNoMoreData(false)
        // While isRefreshing is true, further pulls still run the animation and reset above but
        // skip refreshData, so a running reload is not started twice.
        if (!fragment.isRefreshing) {
            fragment.isRefreshing = true
            fragment.refreshData()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<StaggeredGridEntity.StaggeredEntity, *>, view: View, position: Int) {
        // The item comes from the fragment's staggeredAdapter at this position; a null item ends
        // the click with nothing done.
        val item = fragment.staggeredAdapter.getItem(position) as StaggeredGridEntity.StaggeredEntity? ?: return
        // Types 2 to 5 each read one payload field and send one event id; any other type, or a
        // null payload for the type, does nothing, not even navigation.
        when (item.type) {
            2 -> {
                item.hotGoodsData?.let { data ->
                    Router.route(data.jumpUrl).start(fragment.requireContext())
                    val props = JSONObject().apply {
                        // The index is put only for items on page 1, so clicks on later pages send
                        // no index key.
                        if (item.pageNo == 1) put("index", item.index)
                        put("operatingId", data.id)
                        put("operatingUrl", data.jumpUrl)
                        put("operatingSort", data.priority)
                        put("locale", AppSettings.getLocale())
                        // If no SiteManager is found or the lookup throws, the currency key is
                        // still sent, with the empty default.
                        put("currency", loadSiteManager()?.getCurrency() ?: "")
                    }.toString()
                    // The event goes out after the route has started; all four types share the
                    // category and action, with only the id and the last label changing.
                    DataReporter.nativeSend(12238, "APP-homepage", "click", "hotPush", props)
                }
            }
            3 -> {
                item.seckillData?.let { data ->
                    Router.route(data.jumpUrl).start(fragment.requireContext())
                    val props = JSONObject().apply {
                        if (item.pageNo == 1) put("index", item.index)
                        put("click", data.title)
                        put("saleGoodsId", data.goodsId)
                        put("url", data.jumpUrl)
                        put("locale", AppSettings.getLocale())
                        put("currency", loadSiteManager()?.getCurrency() ?: "")
                    }.toString()
                    DataReporter.nativeSend(12243, "APP-homepage", "click", "flashSale", props)
                }
            }
            4 -> {
                item.goomateData?.let { data ->
                    Router.route(data.jumpUrl).start(fragment.requireContext())
                    val props = JSONObject().apply {
                        if (item.pageNo == 1) put("index", item.index)
                        put("groupId", data.id)
                        put("locale", AppSettings.getLocale())
                        put("currency", loadSiteManager()?.getCurrency() ?: "")
                        put("aiRecommend", item.goomateData?.aiRecommend)
                    }.toString()
                    DataReporter.nativeSend(12245, "APP-homepage", "click", "gooMate", props)
                }
            }
            5 -> {
                item.hotelData?.let { data ->
                    Router.route(data.jumpUrl).start(fragment.requireContext())
                    val props = JSONObject().apply {
                        if (item.pageNo == 1) put("index", item.index)
                        put("hotelId", data.hotelId)
                        put("hotelName", data.hotelName)
                        put("cityId", data.cityId)
                        put("elCityId", data.elCityId)
                        put("cityName", data.cityName)
                        put("locale", AppSettings.getLocale())
                        put("currency", loadSiteManager()?.getCurrency() ?: "")
                    }.toString()
                    DataReporter.nativeSend(12246, "APP-homepage", "click", "hotel", props)
                }
            }
        }
    }

    // Looks up the site service, falling back to the service class's own class loader
    private fun loadSiteManager(): SiteManager? = try {
        // Each call builds a new ServiceLoader and takes its first provider; the second lookup,
        // through SiteManager's own class loader, runs only when the first finds none.
        ServiceLoader.load(SiteManager::class.java).firstOrNull()
            ?: ServiceLoader.load(SiteManager::class.java, SiteManager::class.java.classLoader).firstOrNull()
    } catch (e: Exception) {
        // Any exception while loading is printed and turned into null, which the callers above map
        // to the empty currency.
        e.printStackTrace()
        null
    }
}
