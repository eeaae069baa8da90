/*
 * Reports a "show" event each time the train banner selects a page, using the entry at that
 * position in the list given at construction. Only onPageSelected is written here. The reported
 * payload is a JSON string built from the selected entry's configId and jumpUrl.
 */
package com.ixvelia.welmevel.trainentrance

import app.ui.EmptyInvocationHandler
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.trainentrance.entity.QueryPositionEntity
import com.youth.banner.listener.OnPageChangeListener
import org.json.JSONObject
import java.lang.reflect.Proxy

// Callbacks other than onPageSelected go to a proxy built on EmptyInvocationHandler
class TrainBannerPageListener(val bannerList: List<QueryPositionEntity.BannerPositionEntity>)  : OnPageChangeListener by Proxy.newProxyInstance(
    OnPageChangeListener::class.java.classLoader,
    arrayOf(OnPageChangeListener::class.java),
    EmptyInvocationHandler
) as OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        // The position must be a valid index into bannerList, or the lookup throws
        // IndexOutOfBoundsException.
        val positionEntity: QueryPositionEntity.BannerPositionEntity = bannerList[position]
        val bannerName = positionEntity.configId
        val jumpUrl = positionEntity.jumpUrl
        DataReporter.nativeSend(
            12252,
            "APP-BGhomepage",
            "show",
            "banner",
            JSONObject().apply {
                // The configId read into bannerName is sent under bannerId, while the bannerName
                // key always gets an empty string.
                put("bannerName", "")
                put("bannerId", bannerName)
                put("url", jumpUrl)
                put("bg", "Train")
            }.toString()
        )


    }
}
