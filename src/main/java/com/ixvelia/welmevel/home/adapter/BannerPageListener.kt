/*
 * Reports a banner page being shown. When the banner pager selects a page, the listener builds a
 * JSON payload from that page's banner and from the grid item that holds the banner, then submits
 * it to HomepageReporter with type 5. The interface's other callbacks go to the delegated proxy
 * instance, so they send nothing.
 */
package com.ixvelia.welmevel.home.adapter

import app.tracking.HomepageReporter
import app.tracking.ReportInvoker as ReportTask
import app.ui.EmptyInvocationHandler
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import com.youth.banner.listener.OnPageChangeListener
import java.lang.reflect.Proxy
import org.json.JSONObject

// Scroll callbacks are forwarded to a dynamic proxy; only page selection is reported
class BannerPageListener(
    private val banners: List<StaggeredGridEntity.BannerEntity>,
    private val entity: StaggeredGridEntity.StaggeredEntity,
) : OnPageChangeListener by Proxy.newProxyInstance(
    OnPageChangeListener::class.java.classLoader,
    arrayOf(OnPageChangeListener::class.java),
    EmptyInvocationHandler
) as OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        val banner = banners[position]
        val pageNo = entity.pageNo
        val index = entity.index
        val configId = banners[position].configId
        val jumpUrl = banner.jumpUrl
        val priority = banners[position].priority
        val obj = JSONObject()
        // The index is only sent for the first page
        if (pageNo == 1) {
            obj.put("index", index)
        }
        obj.put("operatingId", configId)
        obj.put("operatingUrl", jumpUrl)
        // A priority of -1 is sent as an empty string. Any other value is sent as the number; for
        // example, 3 gives operatingSort 3.
        obj.put("operatingSort", if (priority == -1) "" else priority)
        // The payload has the same fields as the tap report in StaggeredBannerDelegate, but it is
        // sent with type 5 where a tap uses 2.
        HomepageReporter.submit(ReportTask(obj, 5))
    }
}
