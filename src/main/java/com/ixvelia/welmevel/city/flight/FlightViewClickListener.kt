/*
 * Handles clicks on the flight selection screen, chosen by the constructor type. 0 asks to clear
 * history, 1 closes the screen, 2 starts locating, and 3 empties the search box. 4 returns the
 * current location, while 5 and any other value expand the nearby airport and history previews.
 * The branches read and change activity state: locating, locationFound, currentLocation and the
 * preview lists.
 */
package com.ixvelia.welmevel.city.flight

import android.view.View
import com.ixvelia.welmevel.city.R
import com.ixvelia.welmevel.city.entity.FlightCallbackInfo
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import com.ixvelia.utils.AndroidUtils
import res.ResourceUtils

class FlightViewClickListener(
    private val activity: FlightCitySelectionActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val dialog = UniversalDialog(activity)
                dialog.setTitle(ResourceUtils.getString(R.string.app_70001_city_dialog_clear_hint, activity))
                // Clearing happens in ClearHistoryListener, which runs only on confirm; the cancel
                // button is given no listener.
                dialog.setAffirmButton(
                    ResourceUtils.getString(R.string.app_70001_city_dialog_done, activity),
                    ClearHistoryListener(activity)
                )
                dialog.setCancelButton(ResourceUtils.getString(R.string.app_70001_city_dialog_cancel, activity), null)
                dialog.show()
            }

            1 -> {
                activity.finish()
            }

            2 -> {
                // Ignores fast repeat taps and any tap while a locate is running;
                // FlightLocationListener clears locating when it finishes.
                if (!AndroidUtils.isFastDoubleClick() && !activity.locating) {
                    activity.startLocating(true)
                }
            }

            3 -> {
                // 搜索框内清空
                activity.binding.etSearch.setText("")
                activity.binding.rvSearchResult.visibility = View.GONE
                activity.binding.layoutSearchEmpty.visibility = View.GONE
            }

            4 -> {
                // 点击当前定位城市
                if (activity.locationFound) {
                    val location = activity.currentLocation
                    if (location != null) {
                        // The location pick finishes only when there are no nearby airports;
                        // otherwise the tap does nothing here.
                        if (!activity.hasNearbyAirports) {
                            val info = FlightCallbackInfo()
                            info.chooseType = "location"
                            info.cityName = location.city
                            info.cityCode = location.cityCode
                            info.showName = location.city + "(" + location.cityCode + ")"
                            // cityType "2" becomes nameType "1" and anything else "0";
                            // intlCountryFlag true makes isInter "1".
                            info.nameType = if (location.cityType == "2") "1" else "0"
                            info.isInter = if (location.intlCountryFlag == true) "1" else "0"
                            info.insideShowName = location.city + "(" + location.cityCode + ")"
                            info.timeZone = location.timeZone
                            activity.finishWithResult(info, false)
                        }
                    }
                }
            }

            5 -> {
                // 点击查看全部机场
                val localList = activity.nearbyAirportPreview
                // The preview list is refilled in place with every nearby airport, and the more
                // link is hidden because nothing is left to expand.
                localList.clear()
                localList.addAll(activity.allNearbyAirports)
                activity.binding.tvNearbyAirportMore.visibility = View.GONE
                activity.nearbyAirportAdapter.notifyDataSetChanged()
            }

            else -> {
                // 点击查看全部航班
                val localList = activity.historyPreview
                // Same expand steps for history: clear, copy the full list, hide the more link,
                // then refresh the adapter.
                localList.clear()
                localList.addAll(activity.historyList)
                activity.binding.tvHistoryMore.visibility = View.GONE
                activity.historyAdapter.notifyDataSetChanged()
            }
        }
    }
}
