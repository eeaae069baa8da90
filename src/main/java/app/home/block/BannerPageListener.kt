/*
 * Reports which home banner is selected and passes every scroll callback to a delegate. The
 * delegate is a java.lang.reflect.Proxy for OnPageChangeListener whose calls go to
 * EmptyInvocationHandler.
 */
package app.home.block

import app.tracking.HomepageReporter
import app.ui.EmptyInvocationHandler
import com.ixvelia.welmevel.home.entity.BannerBodyEntity
import com.youth.banner.listener.OnPageChangeListener
import java.lang.reflect.Proxy

class BannerPageListener(
    private val banners: List<BannerBodyEntity.HomeBannerEntity>
) : OnPageChangeListener {
    private val delegate: OnPageChangeListener =
        Proxy.newProxyInstance(
            OnPageChangeListener::class.java.classLoader,
            arrayOf(OnPageChangeListener::class.java),
            EmptyInvocationHandler
        ) as OnPageChangeListener

    override fun onPageScrollStateChanged(state: Int) {
        delegate.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        delegate.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        // position indexes banners directly, so it must stay inside the list given at
        // construction; otherwise the lookup throws IndexOutOfBoundsException. A missing priority
        // is reported as 0, and missing ids or links as empty strings.
        val b = banners[position]
        HomepageReporter.reportConfigJump(
            priority = b.priority?.toInt() ?: 0,
            configId = b.configId.orEmpty(),
            jumpUrl = b.jumpUrl.orEmpty()
        )
    }
}
