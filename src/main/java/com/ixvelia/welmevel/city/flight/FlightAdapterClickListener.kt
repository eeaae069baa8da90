/*
 * Turns a tap on a flight list row into a FlightCallbackInfo and sends it to the activity's
 * finishWithResult. It also adjusts padding when the keyboard or navigation bar changes. The
 * constructor type picks the list: 1 is history, 2 is search, and any other value is nearby
 * airports. Only history picks pass true to finishWithResult. Search and nearby picks build a new
 * record tagged chooseType "search". The activity's adapters and binding must already exist,
 * because every call reads them directly.
 */
package com.ixvelia.welmevel.city.flight

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.adapter.OnItemClickListener
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.city.entity.FlightCallbackInfo
import com.ixvelia.welmevel.city.entity.FlightSearchEntity
import com.ixvelia.welmevel.city.entity.NearbyAirportEntity

class FlightAdapterClickListener(
    private val activity: FlightCitySelectionActivity,
    private val type: Int
) : OnItemClickListener, OnApplyWindowInsetsListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            1 -> {
                // History rows are already FlightCallbackInfo, so the stored object is passed back
                // unchanged. A null item does nothing.
                val item = (activity.historyAdapter.getItem(position) as FlightCallbackInfo?)
                item?.let { activity.finishWithResult(it, true) }
            }

            2 -> {
                val item = (activity.searchAdapter.getItem(position) as FlightSearchEntity.SearchCity?)
                item?.let {
                    // Results with nameType 4, 5, 7 or 8 are ignored: the tap returns without
                    // finishing.
                    if (it.nameType == "4" || it.nameType == "5" || it.nameType == "7" || it.nameType == "8") {
                        return
                    }
                    val info = FlightCallbackInfo()
                    info.chooseType = "search"
                    // Falls back to code when cityCode is null or empty, e.g. cityCode "" and code
                    // "ABC" gives "ABC".
                    info.cityCode = if (it.cityCode.isNullOrEmpty()) {
                        it.code
                    } else {
                        it.cityCode
                    }
                    info.cityName = it.cityName
                    info.nameType = it.nameType
                    info.isInter = it.isInter
                    // nameType 2 or 3 is handled as an airport, so code and name fill the airport
                    // fields.
                    if (it.nameType == "2" || it.nameType == "3") {
                        info.airPortCode = it.code
                        info.airPortFullName = it.name
                        info.airPortShortName = it.name
                        info.showName =
                            if (it.code.isNullOrEmpty() || it.name.isNullOrEmpty()) {
                                it.cityName + "(" + it.cityCode + ")"
                            } else {
                                it.name + "(" + it.code + ")"
                            }
                    } else {
                        // Uses the raw cityCode here, not the fallback value chosen above for
                        // info.cityCode.
                        info.showName = it.cityName + "(" + it.cityCode + ")"
                    }
                    info.insideShowName = it.showName
                    info.timeZone = it.timeZone
                    activity.finishWithResult(info, false)
                }
            }

            else -> {
                // Nearby airports always produce airport-level records, with fields copied across
                // one to one.
                val item = (activity.nearbyAirportAdapter.getItem(position) as NearbyAirportEntity.NearbyAirport?)
                item?.let {
                    val info = FlightCallbackInfo()
                    info.chooseType = "search"
                    info.cityName = it.cityName
                    info.cityCode = it.cityCode
                    info.airPortCode = it.airPortCode
                    info.airPortFullName = it.airPortFullName
                    info.airPortShortName = it.airPortShortName
                    // Short airport name plus code, e.g. "Name(ABC)".
                    info.showName = it.airPortShortName + "(" + it.airPortCode + ")"
                    info.nameType = it.nameType
                    info.isInter = it.isInter
                    info.insideShowName = it.showName
                    info.timeZone = it.timeZone
                    activity.finishWithResult(info, false)
                }
            }
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
        // While the keyboard is showing, only the result list is padded by the keyboard height so
        // its last rows stay reachable. The root's padding stays as it was.
        if (ime.bottom > 0) {
            activity.binding.rvSearchResult
                .setPadding(
                    activity.binding.rvSearchResult.paddingLeft,
                    activity.binding.rvSearchResult.paddingTop,
                    activity.binding.rvSearchResult.paddingRight,
                    ime.bottom
                )
        } else {
            // 处理导航栏
            val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // With the keyboard hidden, the root takes the navigation bar height as its bottom
            // padding, and the result list's bottom padding goes back to 0.
            activity.binding.root
                .setPadding(
                    activity.binding.root.paddingLeft,
                    activity.binding.root.paddingTop,
                    activity.binding.root.paddingRight,
                    nav.bottom
                )
            activity.binding.rvSearchResult
                .setPadding(
                    activity.binding.rvSearchResult.paddingLeft,
                    activity.binding.rvSearchResult.paddingTop,
                    activity.binding.rvSearchResult.paddingRight,
                    0
                )
        }
        // Returning CONSUMED keeps these insets from reaching child views, so the children do not
        // add the same padding again.
        return WindowInsetsCompat.CONSUMED
    }
}
