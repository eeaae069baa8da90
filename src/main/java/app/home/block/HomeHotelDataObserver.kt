/*
 * Applies one kind of recommended-hotel data to HomeBlockRecHotelProView, picked by the type given
 * at construction. Type 0 passes a body entity to the view's visibility update, 1 loads the city
 * tabs, 2 loads the hotel list, and any other type sets the adapter's enabled flag. As a (Any?) ->
 * Unit, each instance can watch one data stream. Every branch casts its argument, so a value of
 * the wrong type throws.
 */
package app.home.block

import app.tracking.HomepageReporter
import com.ixvelia.welmevel.home.entity.HomeHotelBody
import com.ixvelia.welmevel.home.view.pro.HomeBlockRecHotelProView

class HomeHotelDataObserver(
    private val view: HomeBlockRecHotelProView,
    private val type: Int
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // The cast is non-null, so a null value throws here.
                HomeBlockRecHotelProView.updateVisibility(
                    view,
                    p1 as HomeHotelBody.HomeHotelBodyEntity
                )
            }

            1 -> {
                with(p1 as List<HomeHotelBody.HomeHotelEntity>?) {
                    if (!this.isNullOrEmpty()) {
                        // the last entry marked as selected wins; the first tab otherwise
                        var selectedIndex = 0
                        this?.forEachIndexed { index, entity ->
                            if (entity.selected == true) {
                                selectedIndex = index
                            }
                        }
                        this?.also {
                            // selectedIndex is always in range because it only takes indices of
                            // this non-empty list.
                            val entity = it[selectedIndex]
                            view.selectedTab = entity.cityId ?: 0
                            // The view and the tab adapter both keep the selected city id; a null
                            // cityId becomes 0.
                            view.tabAdapter.selectedCityId = entity.cityId ?: 0
                            view.tabAdapter.submitList(this)
                            // Posts the selected city's products to controller.errorState; nothing
                            // is posted when controller is null.
                            view.controller?.errorState?.postValue(entity.productList)
                        }
                    }
                }
            }

            2 -> {
                with(p1 as List<HomeHotelBody.HomeHotelInfo>?) {
                    if (!this.isNullOrEmpty()) {
                        view.adapter.submitList(this)
                        // Scrolls back to the top so the new list starts at its first item.
                        view.binding.contentList.layoutManager?.scrollToPosition(0)

                        // Sends one show event per hotel, tagged with the current selectedTab as a
                        // string.
                        this?.forEach { item ->
                            HomepageReporter.reportRecommendedHotelShow(
                                view.selectedTab.toString(),
                                item.productId ?: ""
                            )
                        }
                    }
                }

            }

            else -> {
                // Null or a non-Boolean value throws here.
                view.adapter.enabled = p1 as Boolean
            }
        }
    }
}
