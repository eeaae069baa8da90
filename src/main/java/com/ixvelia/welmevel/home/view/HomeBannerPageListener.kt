/*
 * Reports a config jump each time the banner selects a page, using the item at that position in
 * banners. Scroll callbacks are passed on to listenerProxy, a dynamic proxy of
 * OnPageChangeListener whose calls go to EmptyInvocationHandler and which is built once in init.
 */
package com.ixvelia.welmevel.home.view

import com.ixvelia.welmevel.home.entity.BannerBodyEntity
import com.youth.banner.listener.OnPageChangeListener
import app.ui.EmptyInvocationHandler
import app.tracking.HomepageReporter
import java.lang.reflect.Proxy

/**
 * 重要参数：当前展示的items
 */
class HomeBannerPageListener(@JvmField val banners: List<*>?) : OnPageChangeListener {
    @JvmField
    val listenerProxy: OnPageChangeListener

    init {
        val listener = Proxy.newProxyInstance(
            OnPageChangeListener::class.java.classLoader,
            arrayOf<Class<*>>(OnPageChangeListener::class.java),
            EmptyInvocationHandler
        )
        this.listenerProxy = listener as OnPageChangeListener
    }

    override fun onPageScrollStateChanged(state: Int) {
        listenerProxy.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        listenerProxy.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        // This needs a non-null banners, an in-range position and a HomeBannerEntity at that
        // position, or it throws. A missing priority is sent as 0, and a missing configId or
        // jumpUrl as an empty string.
        val model = banners!![position] as BannerBodyEntity.HomeBannerEntity
        HomepageReporter.reportConfigJump(
            model.priority ?: 0,
            model.configId ?: "",
            model.jumpUrl ?: ""
        )
    }

}
