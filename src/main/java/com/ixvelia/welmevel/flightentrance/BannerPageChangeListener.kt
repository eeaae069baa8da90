/*
 * Reports a banner impression whenever the banner pager selects a page. The selected banner's
 * configId and jumpUrl go into a JSON payload that is sent through DataReporter, and every other
 * OnPageChangeListener callback is delegated to the dynamic proxy.
 */
package com.ixvelia.welmevel.flightentrance

import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.flightentrance.entity.QueryPositionEntity
import com.youth.banner.listener.OnPageChangeListener
import app.ui.EmptyInvocationHandler
import org.json.JSONObject
import java.lang.reflect.Proxy

// callbacks other than onPageSelected go to a proxy that does nothing
class BannerPageChangeListener(
    val banners: List<*>,
) : OnPageChangeListener by Proxy.newProxyInstance(
    OnPageChangeListener::class.java.classLoader,
    arrayOf<Class<*>>(OnPageChangeListener::class.java),
    EmptyInvocationHandler
) as OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        // position must index into banners and that element must be a BannerPositionEntity,
        // otherwise this line throws.
        val banner = banners[position] as QueryPositionEntity.BannerPositionEntity
        val configId = banner.configId
        val jumpUrl = banner.jumpUrl
        val payload = JSONObject().put("bannerName", "").put("bannerId", configId)
            .put("url", jumpUrl).put("bg", "Flight").toString()
        DataReporter.nativeSend(12252, "APP-BGhomepage", "show", "banner", payload)
    }
}
