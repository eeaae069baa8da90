/*
 * Handles taps on hot deal banner items. Each tap reports the deal's priority, configId and
 * jumpUrl, a fixed 1 and the banner position, and then passes jumpUrl with the owner's context to
 * a_2.
 */
package com.ixvelia.welmevel.home.view

import com.ixvelia.welmevel.home.entity.PopularDealListEntity
import com.youth.banner.listener.OnBannerListener
import kotlin.reflect.full.a_2
import app.tracking.HomepageReporter
import com.ixvelia.welmevel.home.view.pro.HomeBlockHotDealsProView as HomeBlockHotDealsView

class HotDealBannerListener(val owner: HomeBlockHotDealsView) : OnBannerListener<PopularDealListEntity.PopularDealInfo> {

    override fun OnBannerClick(data: PopularDealListEntity.PopularDealInfo, position: Int) {
        HomepageReporter.reportDailyPromotionClick(
            data.priority,
            data.configId,
            data.jumpUrl,
            1,
            position
        )
        a_2.U(data.jumpUrl).b(owner.context)
    }

}
