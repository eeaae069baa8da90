/*
 * Handles item taps in the search result, history and hot city lists, turning each into a
 * HotelCallbackInfo for activity.selectCity. Action 1 is search results, 2 is history and any
 * other value is hot cities. It also pads the screen for the keyboard and navigation bar.
 */
package com.ixvelia.welmevel.city.hotel

import app.adapter.OnItemClickListener
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.city.entity.HotelCallbackInfo
import com.ixvelia.welmevel.city.entity.HotelCityEntity
import com.ixvelia.welmevel.city.entity.HotelInfo
import com.ixvelia.welmevel.city.entity.HotelSearchEntity
import org.json.JSONObject

class HotelCityItemListener(private val activity: HotelCitySelectionActivity, private val action: Int) : OnApplyWindowInsetsListener, OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        when (action) {
            1 -> {
                (activity.searchAdapter.getItem(position) as HotelSearchEntity.HotelSearch?)?.run {
                    HotelCallbackInfo().apply {
                        chooseType = "search"
                        cityId = this@run.cityId
                        cityName = this@run.cityName
                        regionName = this@run.regionName
                        // Joins city and region with a middle dot, so city A and region B give
                        // "A·B".
                        showAddress = "${this@run.cityName}\u00b7${this@run.regionName}"
                        cityType = this@run.countryAreaType.toString()
                        filterId = this@run.filterId
                        typeId = this@run.typeId
                        // A null icon becomes 0, the same code used for hot cities.
                        icon = this@run.icon ?: 0
                        // hotelInfo is copied field by field only when the search entry has one;
                        // otherwise it stays unset.
                        if (this@run.hotelInfo != null) {
                            this.hotelInfo = HotelInfo().apply {
                                commentScore = this@run.hotelInfo?.commentScore
                                mallName = this@run.hotelInfo?.mallName
                                recallReason = this@run.hotelInfo?.recallReason
                                starLevelDes = this@run.hotelInfo?.starLevelDes
                            }
                        }
                    }.run { activity.selectCity(this, false) }
                    //埋点
                    val json = JSONObject().apply {
                        put("bg", "Hotel")
                        // Maps the entry's icon code to a prefix: icon 4 with region R gives
                        // "Hotel-R", 1010 gives "Place-R", and any unlisted value falls to else
                        // and gives "City-R".
                        put("sug", when (icon) {
                            0 -> "City-$regionName"
                            4, 18, 41, 44, 45, 46, 47, 48, 52, 53, 54 -> "Hotel-$regionName"
                            10, 11 -> "Place-$regionName"
                            15, 16 -> "City-$regionName"
                            1010, 1011 -> "Place-$regionName"
                            else -> "City-$regionName"
                        })
                    }
                    DataReporter.nativeSend(10055, "APP-homepage-destinationsearch", "click", "Suggestion", json.toString())
                }
            }
            2 -> {
                (activity.historyAdapter.getItem(position) as HotelCallbackInfo?)?.run { activity.selectCity(this, true) }
            }
            else -> {
                (activity.hotCityAdapter.getItem(position) as HotelCityEntity.HotelCity?)?.run {
                    // Hot cities carry no region, so showAddress is just the city name and icon is
                    // fixed at 0.
                    HotelCallbackInfo().apply {
                        chooseType = "city"
                        cityId = this@run.cityId
                        cityName = this@run.cityName
                        showAddress = this@run.cityName
                        cityType = this@run.cityType
                        icon = 0
                    }.run { activity.selectCity(this, false) }
                }
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // While the keyboard is up, only the result list gets bottom padding equal to the keyboard
        // height, so the last results stay reachable; root padding is left as it was.
        if (imeInsets.bottom > 0) {
            activity.binding.rvSearchResult.setPadding(activity.binding.rvSearchResult.paddingLeft, activity.binding.rvSearchResult.paddingTop, activity.binding.rvSearchResult.paddingRight, imeInsets.bottom)
        } else {
            val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // With the keyboard hidden, the root is padded by the navigation bar and the list
            // padding is reset to 0, undoing the keyboard case.
            activity.binding.root.setPadding(activity.binding.root.paddingLeft, activity.binding.root.paddingTop, activity.binding.root.paddingRight, navBarInsets.bottom)
            activity.binding.rvSearchResult.setPadding(activity.binding.rvSearchResult.paddingLeft, activity.binding.rvSearchResult.paddingTop, activity.binding.rvSearchResult.paddingRight, 0)
        }
        // Consuming the insets stops them from reaching child views, so they do not pad again.
        return WindowInsetsCompat.CONSUMED
    }
}
