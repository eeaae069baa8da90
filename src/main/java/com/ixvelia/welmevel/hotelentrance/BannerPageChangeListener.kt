/*
 * Reports a banner impression each time a banner page becomes selected, using the banner list
 * given at construction. The scroll and scroll-state callbacks do no work of their own and are
 * passed on to a proxy built in init, so only onPageSelected reads bannerList.
 */
package com.ixvelia.welmevel.hotelentrance

import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.hotelentrance.entity.QueryPositionEntity
import com.youth.banner.listener.OnPageChangeListener
import app.ui.EmptyInvocationHandler
import unnamed.ParamHelper
import java.lang.reflect.Proxy

class BannerPageChangeListener(val bannerList: List<QueryPositionEntity.BannerPositionEntity>) :
    OnPageChangeListener {

    /**
     * A dynamic proxy of OnPageChangeListener that routes every call to EmptyInvocationHandler. It
     * is assigned once in init and never replaced.
     */
    val pageListener: OnPageChangeListener

    init {
        pageListener = Proxy.newProxyInstance(OnPageChangeListener::class.java.classLoader, arrayOf(OnPageChangeListener::class.java), EmptyInvocationHandler) as OnPageChangeListener

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    /**
     * The position must be a valid index into bannerList. For example, position 2 reads the third
     * banner's configId and jumpUrl. The JSON sent with event 12252 holds an empty bannerName, the
     * configId as bannerId, the jumpUrl as url and bg set to "Hotel".
     */
    override fun onPageSelected(position: Int) {
        val configId = bannerList[position].configId
        val url = bannerList[position].jumpUrl
        val json: String =
            ParamHelper.putTwoAndToString(ParamHelper.newJsonPair("bannerName", "", "bannerId", configId), "url", url, "bg", "Hotel")
        DataReporter.nativeSend(
            12252,
            "APP-BGhomepage",
            "show",
            "banner",
            json,
        )
    }

    override fun onPageScrollStateChanged(state: Int) {
        pageListener.onPageScrollStateChanged(state)
    }
}
