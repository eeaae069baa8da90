/*
 * Handles a tap on a hot-deal banner item by reporting the click with the deal's priority, config
 * id, link and banner position, then navigating with the deal's link.
 */
package app.home.block

import com.ixvelia.welmevel.home.entity.PopularDealListEntity
import com.ixvelia.welmevel.home.view.pro.HomeBlockHotDealsProView
import com.youth.banner.listener.OnBannerListener
import app.tracking.HomepageReporter
import kotlin.reflect.full.a_2

class HotDealBannerClickListener(private val view: HomeBlockHotDealsProView) : OnBannerListener<Any> {
    override fun OnBannerClick(data: Any, position: Int) {
        // The cast throws if the banner holds any other item type.
        data as PopularDealListEntity.PopularDealInfo
        HomepageReporter.reportDailyPromotionClick(data.priority, data.configId, data.jumpUrl, 1, position)
        a_2.U(data.jumpUrl).navigate(view.context)
    }
}
