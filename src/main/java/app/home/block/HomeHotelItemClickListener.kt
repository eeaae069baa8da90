/*
 * Handles clicks in the recommended-hotel block, with type 0 for the city tabs and any other type
 * for the hotel list. A tab click switches the selected city in both the view and the tab adapter.
 * It then posts that city's products from controller.cityList to controller.errorState, redraws
 * the tabs and reports the click. A hotel click acts only when the item has a detailLinkUrl.
 */
package app.home.block

import android.view.View
import app.adapter.OnItemClickListener
import app.tracking.HomepageReporter
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.home.entity.HomeHotelBody
import com.ixvelia.welmevel.home.view.pro.HomeBlockRecHotelProView

class HomeHotelItemClickListener(
    private val view: HomeBlockRecHotelProView,
    private val type: Int
) : OnItemClickListener {
    /**
     * The view parameter shadows the field, so the block view is reached through this.view.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                val item =
                    adapter.getItem(position) as HomeHotelBody.HomeHotelEntity?
                val cityId: Int = item?.cityId ?: 0
                val changed = this.view.selectedTab != cityId
                // Clicking the tab that is already selected does nothing; for example, selectedTab
                // 3 and a click on city 3 return here with no post or report.
                if (!changed) {
                    return
                }
                this.view.selectedTab = cityId
                this.view.tabAdapter.selectedCityId = cityId
                this.view.controller?.cityList?.value
                    ?.find { it.cityId == cityId }
                    ?.also { this.view.controller?.errorState?.postValue(it.productList) }
                // Redraws every tab so both the old and the new selection update.
                this.view.tabAdapter.notifyDataSetChanged()

                HomepageReporter.reportRecommendedHotelClick(
                    this.view.selectedTab,
                    "tab",
                    item?.tabShowName ?: ""
                )
            }

            else -> {
                // 执行点击事件
                val item =
                    this.view.adapter.getItem(position) as HomeHotelBody.HomeHotelInfo?
                item?.detailLinkUrl?.also { url ->
                    kotlin.reflect.full.a_2.U(url).b(this.view.context)
                    val it =
                        this.view.adapter.getItem(position) as HomeHotelBody.HomeHotelInfo?
                    HomepageReporter.reportRecommendedHotelClick(
                        this.view.selectedTab,
                        "hotel",
                        it?.productId ?: ""
                    )
                }
            }
        }
    }
}
