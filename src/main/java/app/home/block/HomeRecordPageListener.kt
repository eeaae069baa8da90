/*
 * Page listener for the browsing-record banner in HomeRecordProView that reports an exposure event
 * for each page that becomes selected. Scroll callbacks are passed to a java.lang.reflect.Proxy of
 * OnPageChangeListener built with EmptyInvocationHandler. Their effect is therefore whatever that
 * handler does.
 */
package app.home.block

import app.tracking.HomepageReporter
import app.ui.EmptyInvocationHandler
import com.ixvelia.welmevel.home.entity.BrowseEntity
import com.ixvelia.welmevel.home.view.pro.HomeRecordProView
import com.youth.banner.listener.OnPageChangeListener
import java.lang.reflect.Proxy

class HomeRecordPageListener(private val recordView: HomeRecordProView) : OnPageChangeListener {
    /**
     * The proxy implements only OnPageChangeListener and is created once for each listener
     * instance.
     */
    private val pageListener = Proxy.newProxyInstance(
        OnPageChangeListener::class.java.classLoader,
        arrayOf(OnPageChangeListener::class.java),
        EmptyInvocationHandler
    ) as OnPageChangeListener

    override fun onPageScrollStateChanged(state: Int) {
        pageListener.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        (recordView.recordAdapter.getData(position) as BrowseEntity?)?.also {
            HomepageReporter.reportFootprintIntentShow(
                it.orderCenterTag ?: "",
                it.goodsId ?: "",
                it.title ?: ""
            )
        }
    }
}
