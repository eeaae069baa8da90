/*
 * Handles taps on the train city selection screen, where the constructor's type code picks the
 * action: relocate, clear the search, choose the current location, show all history, or confirm
 * clearing history. Any other code closes the activity. It reads and changes the activity's
 * binding, lists and adapter directly, so the activity must have set these up before a click
 * arrives.
 */
package com.ixvelia.welmevel.city.train

import android.view.View
import com.ixvelia.welmevel.city.R
import com.ixvelia.welmevel.city.entity.TrainCallbackInfo
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import com.ixvelia.utils.AndroidUtils
import resource.ResourceUtils

/**
 * 点击事件
 * @see TrainCitySelectionActivity.initRegisterListener
 */
class TrainCityClickListener(
    val activity: TrainCitySelectionActivity,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // Skipped on a fast double tap or while a location request is already running, so
            // requests do not stack.
            1 -> if (!AndroidUtils.isFastDoubleClick() && !activity.isRequestingLocation) {
                activity.requestLocation(true)
            }
            2 -> {
                activity.binding.etSearch.setText("")
                activity.binding.rvSearchResult.visibility = View.GONE
                activity.binding.layoutSearchEmpty.visibility = View.GONE
            }
            3 -> {
                // Does nothing until a location is known; cityCode stays null and the located city
                // name fills both cityName and showName.
                if (activity.hasLocation) {
                    activity.locationInfo?.run {
                        val info = TrainCallbackInfo()
                        info.chooseType = "location"
                        info.cityId = cityId
                        info.cityCode = null
                        info.cityName = city
                        info.showName = city
                        info.trainCityCode = trainCityCode
                        info.trainCityName = trainCityName
                        activity.selectCity("CurrentLocation", info, false)
                    }
                }
            }
            4 -> { // 显示全部历史记录
                // Copies every stored entry into the shown list, hides tvClearHistory, then
                // refreshes the whole adapter.
                activity.showHistoryList.clear()
                activity.showHistoryList.addAll(activity.allHistoryList)
                activity.binding.tvClearHistory.visibility = View.GONE
                activity.historyAdapter.notifyDataSetChanged()
            }
            0 -> { // 清空所有历史记录弹窗
                val dialog = UniversalDialog(activity)
                dialog.setTitle(ResourceUtils.getString(R.string.app_70001_city_dialog_clear_hint, activity))
                // Only the affirm button triggers ClearHistoryListener; the cancel button is given
                // no listener.
                dialog.setAffirmButton(
                    ResourceUtils.getString(R.string.app_70001_city_dialog_done, activity),
                    ClearHistoryListener(activity)
                )
                dialog.setCancelButton(ResourceUtils.getString(R.string.app_70001_city_dialog_cancel, activity), null)
                dialog.show()
            }
            else -> activity.finish()
        }
    }
}
