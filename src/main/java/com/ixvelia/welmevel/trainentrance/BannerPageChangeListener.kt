package com.ixvelia.welmevel.trainentrance

import androidx.constraintlayout.core.widgets.analyzer.a_2
import app.collections.BannerListenerHandler
import unnamed.JsonBuilder
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.trainentrance.entity.QueryPositionEntity
import com.youth.banner.listener.OnPageChangeListener

import java.lang.reflect.Proxy

/**
 * bannerEntities is indexed by page position. Every entry must be a BannerPositionEntity, or the
 * cast in onPageSelected throws.
 */
class BannerPageChangeListener(private val bannerEntities: List<Any?>) : OnPageChangeListener {
    private val delegate: OnPageChangeListener


    /**
     * The scroll callbacks are forwarded to a dynamic proxy, and BannerListenerHandler.INSTANCE
     * handles every call on it.
     */
    init {
        // 创建动态代理
        delegate = Proxy.newProxyInstance(
            OnPageChangeListener::class.java.classLoader,
            arrayOf(OnPageChangeListener::class.java),
            BannerListenerHandler.INSTANCE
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

    /**
     * Page selection is not forwarded to the proxy. It only reports a banner impression, with an
     * empty banner name.
     */
    override fun onPageSelected(position: Int) {
        val entity = bannerEntities[position] as QueryPositionEntity.BannerPositionEntity
        val bannerId = entity.configId
        val bannerName = ""
        val url = entity.jumpUrl

        val argsJson = a_2.s(JsonBuilder.jsonSimple("bannerName", bannerName, "bannerId", bannerId), "url", url, "bg", "Train")
        DataReporter.nativeSend(12252, "APP-BGhomepage", "show", "banner", argsJson)
    }

    override fun onPageScrollStateChanged(state: Int) {
        delegate.onPageScrollStateChanged(state)
    }
}
