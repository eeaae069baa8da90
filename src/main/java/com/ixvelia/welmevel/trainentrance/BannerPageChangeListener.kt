/*
 * Reports a show event for each banner page the carousel selects, and passes scroll and
 * scroll-state callbacks to a reflection proxy built once in the constructor. Only page selection
 * reads the entity list, which must match the banner pages index for index.
 */
package com.ixvelia.welmevel.trainentrance

import app.ui.EmptyInvocationHandler
import org.json.JSONObject
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.trainentrance.entity.QueryPositionEntity
import com.youth.banner.listener.OnPageChangeListener

import java.lang.reflect.Proxy

class BannerPageChangeListener(private val bannerEntities: List<Any?>) : OnPageChangeListener {
    private val delegate: OnPageChangeListener


    /**
     * The proxy implements only OnPageChangeListener, so every forwarded call reaches
     * EmptyInvocationHandler.
     */
    init {
        // 创建动态代理
        delegate = Proxy.newProxyInstance(
            OnPageChangeListener::class.java.classLoader,
            arrayOf(OnPageChangeListener::class.java),
            EmptyInvocationHandler
        ) as OnPageChangeListener
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        // 将方法调用委托给代理对象
        delegate.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        // The entry at each selected position must be a BannerPositionEntity; a null entry,
        // another type or an out-of-range position throws.
        val entity = bannerEntities[position] as QueryPositionEntity.BannerPositionEntity
        val bannerId = entity.configId
        val bannerName = ""
        val url = entity.jumpUrl

        // Each event sends the fixed bg value "Train" with the banner's config id and jump URL.
        val argsJson = JSONObject().put("bannerName", bannerName).put("bannerId", bannerId).put("url", url).put("bg", "Train").toString()
        DataReporter.nativeSend(12252, "APP-BGhomepage", "show", "banner", argsJson)
    }

    override fun onPageScrollStateChanged(state: Int) {
        delegate.onPageScrollStateChanged(state)
    }
}
